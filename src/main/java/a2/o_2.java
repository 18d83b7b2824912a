package a2;

import androidx.compose.ui.Modifier;

/**
 * Obfuscated static holder of the empty Modifier (androidx.compose.ui.Modifier.Companion).
 */
public final class o_2 {
    private o_2() {
    }

    /** Modifier (the companion, the empty modifier). */
    public static final Modifier a = Modifier.Companion;
}
