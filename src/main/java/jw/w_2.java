package jw;

import kotlin.text.StringsKt;

/**
 * Static holder that the app's code calls under this name: q0 is the Kotlin library's
 * String.toIntOrNull, g0 its CharSequence.contains.
 */
public final class w_2 {

    private w_2() {
    }

    public static Integer q0(String s) {
        return StringsKt.toIntOrNull(s);
    }

    /** CharSequence.contains(other, ignoreCase). */
    public static boolean g0(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }
}
