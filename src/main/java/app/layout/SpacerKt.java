/*
 * Passes a Spacer call on with its modifier and composer; the class keeps no state.
 */
package app.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Holder of androidx.compose.foundation.layout.SpacerKt. */
public final class SpacerKt {
    private SpacerKt() {
    }

    /** Spacer(modifier), compiled form. */
    public static void spacer(Modifier modifier, Composer composer) {
        k0.c_2.d(modifier, composer);
    }
}
