package com.bumptech.glide;

import java.util.ArrayList;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Not Glide code: an obfuscated static holder of the compiled build. Each member forwards to the
 * library function its call sites mean.
 */
public final class e_2 {
    private e_2() {
    }

    /** kotlin.collections.arrayListOf(*elements). */
    public static <T> ArrayList<T> w(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /** The user's country code (app.util3.LocalePrefs.country()). */
    public static String D() {
        return app.util3.LocalePrefs.country();
    }

    /** kotlin.collections.listOf(element). */
    public static <T> java.util.List<T> M(T element) {
        return CollectionsKt.listOf(element);
    }

    /** kotlin.collections.listOf(*elements). */
    public static <T> List<T> N(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** The packed TextUnit of value.sp (androidx.compose.ui.unit.getSp(Int)). */
    public static long J(int value) {
        return TextUnitKt.getSp(value);
    }

    /** kotlin.collections.throwIndexOverflow(): a forEachIndexed index passed Int.MAX_VALUE. */
    public static void b0() {
        CollectionsKt.throwIndexOverflow();
    }
}
