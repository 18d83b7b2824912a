package U;

import kotlin.jvm.functions.Function2;

/** The restart scope o_2.s() gives: d is the block that redraws the group (Composer, changed flags). */
public final class j0_2 {
    public Function2 d;
}
