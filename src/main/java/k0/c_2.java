package k0;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Obfuscated static holder of androidx.compose.foundation.layout.SpacerKt composables.
 */
public final class c_2 {
    private c_2() {
    }

    /** Spacer(modifier), compiled form. */
    public static void d(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
