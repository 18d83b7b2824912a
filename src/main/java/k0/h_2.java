/*
 * Exposes three of Compose's Arrangement values as static fields for Java callers: Start for the
 * horizontal axis, Top for the vertical axis, and Center, which fits either axis.
 */
package k0;

import androidx.compose.foundation.layout.Arrangement;

/**
 * Obfuscated static holder of androidx.compose.foundation.layout.Arrangement's arrangements.
 */
public final class h_2 {
    private h_2() {
    }

    /** Arrangement.Start. */
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();

    /** Arrangement.Top. */
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();

    /** Arrangement.Center. */
    public static final Arrangement.HorizontalOrVertical e = Arrangement.INSTANCE.getCenter();
}
