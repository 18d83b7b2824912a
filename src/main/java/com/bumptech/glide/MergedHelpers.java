package com.bumptech.glide;

import java.util.ArrayList;

/** Static holder the app's Java code reads under this name: arrayListOf forwards to Kotlin's. */
public final class MergedHelpers {
    private MergedHelpers() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }

    /** value.sp as a TextUnit's packed value. */
    public static long sp(int value) {
        return units.SizeUtils.sp(value);
    }

    /** Compose's checkArithmetic over two TextUnits' packed values. */
    public static void checkArithmetic(long a, long b) {
        units.SizeUtils.checkArithmetic(a, b);
    }
}
