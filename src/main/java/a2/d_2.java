/*
 * Holds seven Compose alignments as static fields, each read from Alignment.Companion once when
 * the class is initialised. The vertical and horizontal ones keep their narrower types, so they
 * can be passed where a Row or Column expects one.
 */
package a2;

import androidx.compose.ui.Alignment;

/**
 * Obfuscated static holder of androidx.compose.ui.Alignment.Companion's alignments.
 */
public final class d_2 {
    /**
     * The private constructor means the class is never instantiated; it only carries the static
     * fields.
     */
    private d_2() {
    }

    /** Alignment.Top. */
    public static final Alignment.Vertical j = Alignment.Companion.getTop();

    /** Alignment.CenterVertically. */
    public static final Alignment.Vertical k = Alignment.Companion.getCenterVertically();

    /** Alignment.TopStart. */
    public static final Alignment a = Alignment.Companion.getTopStart();

    /** Alignment.Center. */
    public static final Alignment e = Alignment.Companion.getCenter();

    /** Alignment.BottomStart. */
    public static final Alignment g = Alignment.Companion.getBottomStart();

    /** Alignment.CenterHorizontally. */
    public static final Alignment.Horizontal n = Alignment.Companion.getCenterHorizontally();

    /** Alignment.Start. */
    public static final Alignment.Horizontal m = Alignment.Companion.getStart();
}
