/*
 * Shows the privacy policy page by calling `PrivacyPolicyContent.PrivacyPage` with a back callback
 * bound to `finish()` and three `PrivacyAction` callbacks numbered 0 to 2. `Content` wraps the
 * runtime composer, then caches each callback in the composition. A callback is rebuilt only when
 * the slot is empty or this activity's comparison bits mark it as changed. `openUrl` opens
 * `SimpleWebActivity` with the given address in the `url` extra.
 */
package com.synerix.android.downloader.scaffold.ui.feature.privacy;

import U.P_2;
import U.j0_2;

import android.content.Intent;

import base.ComposeActivity;

import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import nb.a_2;

import ob.i_2;
import ob.k;

import privacyactions.PrivacyAction;

import privacyui.PrivacyPolicyContent;

import recompose.ContentRecomposer;

import reference.ActivityMethodReference;

public final class PrivacyActivity extends ComposeActivity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * The address is put in the `url` extra as given; no check is made for null or empty values.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent(this, SimpleWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public final void Content(Modifier modifier, Composer runtimeComposer, int changed) {
        U.o_2 composer = new U.o_2(runtimeComposer);
        k.e(modifier, "modifier");
        composer.U(-558661512);
        int dirty;
        // The modifier adds 4 or 2 and this activity adds 32 or 16. For example, `changed` 0 with
        // both comparisons false gives 18, and 18 & 19 = 18, so `composer.z()` then decides
        // whether the body is skipped.
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.f(this) ? 32 : 16;
        }
        if ((dirty & 19) != 18 || !composer.z()) {
            composer.S(-781332714);
            // The same `(dirty & 112) == 32` test guards all four callbacks, so a change of this
            // activity rebuilds them together.
            boolean invalidFinish = (dirty & 112) == 32;
            Object cachedFinish = composer.I();
            P_2 empty = U.k.a;
            if (invalidFinish || cachedFinish == empty) {
                // The cached reference points at this activity's `finish()`, so the page's back
                // action closes the screen.
                ActivityMethodReference finishReference = new ActivityMethodReference(0, this, PrivacyActivity.class, "finish", "finish()V", 0, 11);
                composer.c0(finishReference);
                cachedFinish = finishReference;
            }
            a_2 onBack = (a_2) ((i_2) cachedFinish);
            composer.q(false);
            composer.S(-781331318);
            boolean invalidFirst = (dirty & 112) == 32;
            Object cachedFirst = composer.I();
            if (invalidFirst || cachedFirst == empty) {
                cachedFirst = new PrivacyAction(this, 0);
                composer.c0(cachedFirst);
            }
            a_2 onFirstItem = (a_2) cachedFirst;
            composer.q(false);
            composer.S(-781328211);
            boolean invalidSecond = (dirty & 112) == 32;
            Object cachedSecond = composer.I();
            if (invalidSecond || cachedSecond == empty) {
                cachedSecond = new PrivacyAction(this, 1);
                composer.c0(cachedSecond);
            }
            a_2 onSecondItem = (a_2) cachedSecond;
            composer.q(false);
            composer.S(-781325044);
            boolean invalidThird = (dirty & 112) == 32;
            Object cachedThird = composer.I();
            if (invalidThird || cachedThird == empty) {
                cachedThird = new PrivacyAction(this, 2);
                composer.c0(cachedThird);
            }
            a_2 onThirdItem = (a_2) cachedThird;
            composer.q(false);
            // `dirty & 14` passes only the modifier's bits on to `PrivacyPage`.
            PrivacyPolicyContent.PrivacyPage(modifier, onBack, onFirstItem, onSecondItem, onThirdItem, composer, dirty & 14);
        } else {
            composer.N();
        }
        j0_2 scope = composer.s();
        if (scope != null) {
            // The recompose callback is given the original `changed` along with this activity and
            // the modifier.
            scope.d = new ContentRecomposer(changed, this, modifier, 16);
        }
    }
}
