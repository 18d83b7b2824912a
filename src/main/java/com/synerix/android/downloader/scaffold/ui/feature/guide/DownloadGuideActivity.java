/*
 * Shows the download guide in Compose and decides where finishing leads. finish() opens
 * MainActivity first when the launching intent's "from" extra is "splash", then closes this
 * activity. Content builds a GuideText from a string resource and three cached callbacks bound to
 * this activity, for finish, close and skip. It passes them to GuideScreen.content.
 */
package com.synerix.android.downloader.scaffold.ui.feature.guide;

import restart.ContentUpdate;

import lambdas.CloseAction;

import guidemodel.GuideText;

import base.ComposeActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import android.content.Intent;

import guidescreen.GuideScreen;

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;

import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import theme.GuideTheme;

import callbacks.FinishAction;

import handlers.SkipAction;

public final class DownloadGuideActivity extends ComposeActivity {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override // android.app.Activity
    public final void finish() {
        Intent intent = getIntent();
        // A null intent, or a missing or different "from" extra, gives null or another value. Only
        // the exact string "splash" starts MainActivity before the normal finish.
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("from") : null, "splash")) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @Override
    public final void Content(Modifier modifier, Composer composer, int i) {
        int one = 1;
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        composer.startRestartGroup(-1926057876);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            // Unlike the history screens, this uses changed(this), an equality check, rather than
            // changedInstance; 32 means changed and 16 means the same.
            dirty |= composer.changed(this) ? 32 : 16;
        }
        // Keeps the previous output only when both inputs are unchanged (18), bit 1 is clear and
        // the composer allows skipping.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String string = getString(2131951706);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            GuideTheme theme = GuideTheme.INSTANCE;
            GuideTheme.getDefault().getClass();
            // The text comes from getString each time the body runs, so it follows the activity's
            // current resources.
            GuideText guideText = new GuideText(string);
            composer.startReplaceGroup(1342567069);
            // Bits 16 and 32 of dirty record whether this activity changed. A value of 32 makes
            // all three callbacks below be rebuilt; with 16, cached lambdas are reused and only
            // empty slots get new ones.
            int thisChanged = dirty & 112;
            int invalid = thisChanged == 32 ? 1 : 0;
            Object finishValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalid != 0 || finishValue == empty) {
                finishValue = new FinishAction(this, 1);
                composer.updateRememberedValue(finishValue);
            }
            Function2 onFinish = (Function2) finishValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1342572039);
            int invalid1 = thisChanged == 32 ? 1 : 0;
            Object closeValue = composer.rememberedValue();
            if (invalid1 != 0 || closeValue == empty) {
                closeValue = new CloseAction(this, 8);
                composer.updateRememberedValue(closeValue);
            }
            Function1 onClose = (Function1) closeValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1342574459);
            int invalid2 = thisChanged != 32 ? 0 : one;
            Object skipValue = composer.rememberedValue();
            if (invalid2 != 0 || skipValue == empty) {
                skipValue = new SkipAction(this, 18);
                composer.updateRememberedValue(skipValue);
            }
            Function0 onSkip = (Function0) skipValue;
            composer.endReplaceGroup();
            // Passes on only the modifier's change bits, dirty & 14.
            GuideScreen.content(modifier, guideText, onFinish, onClose, onSkip, composer, dirty & 14);
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ContentUpdate(i, this, modifier, 11));
        }
    }
}
