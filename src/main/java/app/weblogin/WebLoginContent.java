package app.weblogin;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;

import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity;

import app.promo.banner.UiActionFunction;

import app.darktheme.DarkThemeType;
import app.darktheme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.services2.ServiceLocator;

import login.LoginScreenKt;

import theme.ThemeKt;

public final class WebLoginContent implements Function2 {
    public final int kind;
    public final WebLoginActivity this$0;

    public WebLoginContent(WebLoginActivity webLoginActivity, int i) {
        this.kind = i;
        this.this$0 = webLoginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composerImpl = (Composer) obj;
                // When the low two bits equal 2 and getSkipping() is true, skipToGroupEnd() skips the body and nothing is
                // redrawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl.getSkipping()) {
                    // Host text with a styled scheme prefix.
                    k3.e_2 builder = new k3.e_2();
                    int styleIndex = builder.f(new k3.f0_2(ThemeColors.hintColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                    // Because the d call with styleIndex sits in finally, it runs even when b
                    // throws.
                    try {
                        builder.b("https://");
                    } finally {
                        builder.d(styleIndex);
                    }
                    // Only the host part of loginUrl is shown, without its path or query, and it
                    // is read again on each recomposition.
                    String host = Uri.parse((String) this.this$0.loginUrl.getValue()).getHost();
                    builder.a.append((CharSequence) host);
                    AnnotatedString annotatedHost = builder.g();
                    // This replace group holds the remembered finish action; it is rebuilt only
                    // when the activity instance changed or nothing is remembered yet, so
                    // recompositions reuse one object.
                    composerImpl.startReplaceGroup(5004770);
                    boolean changed = composerImpl.changedInstance(this.this$0);
                    WebLoginActivity webLoginActivity = this.this$0;
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // A function reference to the activity's finish(), which is given to
                        // LoginTopBar as its close action.
                        remembered = new UiActionFunction(0, webLoginActivity, WebLoginActivity.class, "finish", "finish()V", 0, 10);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endReplaceGroup();
                    LoginScreenKt.LoginTopBar(annotatedHost, (Function0) ((KFunction) remembered), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composerImpl2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl2.getSkipping()) {
                    DarkThemeType darkThemeType = DarkThemeType.Dark;
                    ThemeKt.AppTheme(darkThemeType, ServiceLocator.getSettings(), ServiceLocator.getAnalyticsRes(), ServiceLocator.getAppRes(), w1.g_2.d(1698723548, new WebLoginContent(this.this$0, 0), composerImpl2), composerImpl2, 24582);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
