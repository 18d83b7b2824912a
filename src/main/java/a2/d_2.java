package a2;

import androidx.compose.ui.Alignment;

/**
 * Obfuscated static holder of androidx.compose.ui.Alignment.Companion's alignments.
 */
public final class d_2 {
    private d_2() {
    }

    /** Alignment.Top. */
    public static final Alignment.Vertical j = Alignment.Companion.getTop();

    /** Alignment.CenterVertically. */
    public static final Alignment.Vertical k = Alignment.Companion.getCenterVertically();
}
