/*
 * Composable content for MediaPlayerActivity, chosen by id. Any id other than 0 wraps the content
 * in AppTheme with the Dark type and services from ServiceLocator, and nests a MediaPlayerContent
 * with id 0 as the themed body. Id 0 draws a Scaffold whose background comes from the colour
 * scheme in the composition and whose body is PlayerActionContent(activity, 7).
 */
package app.player;

import androidx.compose.foundation.layout.d_2;

import app.actions.PlayerActionContent;

import app.darktheme.DarkThemeType;
import app.darktheme.DownloaderColorScheme;
import app.darktheme.DownloaderColorSchemes;

import app.dispatch.ScaffoldKt;

import app.services2.ServiceLocator;

import com.synerix.android.downloader.scaffold.ui.feature.player.MediaPlayerActivity;

import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;

import theme.ThemeKt;

public final class MediaPlayerContent implements Function2 {
    public final MediaPlayerActivity $tmp0;
    public final int id;

    public MediaPlayerContent(MediaPlayerActivity _this, int i) {
        this.id = i;
        this.$tmp0 = _this;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer p02 = (Composer) p0;
        int intValue = ((Number) p1).intValue();
        switch (this.id) {
            case 0:
                // The content is skipped only when the low two bits of the changed value equal 2
                // and the composer reports skipping; for example, 2 can skip, but 3 or 1 always
                // composes.
                if ((intValue & 3) == 2 && ((Composer) p02).getSkipping()) {
                    ((Composer) p02).skipToGroupEnd();
                } else {
                    CompositionLocal localColors = DownloaderColorSchemes.localColors;
                    Composer composerImpl = (Composer) p02;
                    // Reads the colour scheme currently provided to this composition; activityBg
                    // takes the background colour from it.
                    DownloaderColorScheme colorScheme = (DownloaderColorScheme) composerImpl.consume(localColors);
                    // The lambda key is fixed, so each recomposition matches the same remembered
                    // lambda for the Scaffold body.
                    ScaffoldKt.Scaffold(d_2.c, null, null, null, null, 0, DownloaderColorSchemes.activityBg(colorScheme), 0L, null, ComposableLambdas.composableLambda(-1523453254, new PlayerActionContent(this.$tmp0, 7), composerImpl), composerImpl, 805306374, 446);
                }
                return Unit.INSTANCE;
            default:
                // Same skip rule as case 0.
                if ((intValue & 3) == 2 && ((Composer) p02).getSkipping()) {
                    ((Composer) p02).skipToGroupEnd();
                } else {
                    // Passes a new id 0 instance as the theme content, so the Scaffold is drawn
                    // inside AppTheme.
                    ThemeKt.AppTheme(DarkThemeType.Dark, ServiceLocator.getSettings(), ServiceLocator.getAnalyticsRes(), ServiceLocator.getAppRes(), ComposableLambdas.composableLambda(-674391573, new MediaPlayerContent(this.$tmp0, 0), p02), p02, 24582);
                }
                return Unit.INSTANCE;
        }
    }
}
