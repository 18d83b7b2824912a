/*
 * Lets compiled callers resolve a modifier against the composer they run in, through one static
 * call.
 */
package a2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Obfuscated static holder of androidx.compose.ui.ComposedModifierKt functions.
 */
public final class a_2 {
    private a_2() {
    }

    /** Composer.materializeModifier(modifier). */
    public static Modifier c(Modifier modifier, Composer composer) {
        // The library function takes the composer first, so the two arguments are swapped here.
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
