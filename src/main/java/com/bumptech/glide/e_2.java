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

    /**
     * The provider of the request interceptor App configures for the image module (an
     * o0.ProviderAdapter of kind 12); null until App sets it.
     */
    public static kotlin.jvm.functions.Function0<Object> a_5;

    /** The download repository's hook after its downloads change (app.flow.startServiceIfHasDownloading). */
    public static void Z() {
        app.flow.DownloadServiceCheck.startServiceIfHasDownloading();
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

    /** kotlin.collections.throwCountOverflow(): a count passed Int.MAX_VALUE. */
    public static void a0() {
        CollectionsKt.throwCountOverflow();
    }

    /** kotlin.collections.throwIndexOverflow(): a forEachIndexed index passed Int.MAX_VALUE. */
    public static void b0() {
        CollectionsKt.throwIndexOverflow();
    }

    /**
     * The selection mark of a batch-download cell (app.batch3.SelectCheckBox): selected, its
     * background colour (packed) and the selection callback.
     */
    public static void e(boolean selected, long background,
            kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onSelectedChange,
            androidx.compose.runtime.Composer composer, int changed) {
        app.batch3.SelectCheckBoxKt.selectCheckBox(selected, background, onSelectedChange, composer, changed);
    }

    /** modifier.clickable(enabled, onClickLabel, onClick) in its compiled default form (fy.a_2.J). */
    public static androidx.compose.ui.Modifier W(androidx.compose.ui.Modifier modifier, String onClickLabel, boolean enabled,
            kotlin.jvm.functions.Function0<kotlin.Unit> onClick, int mask) {
        return fy.a_2.J(modifier, onClickLabel, enabled, onClick, mask);
    }

    /** androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows). */
    public static void X(android.view.Window window, boolean decorFitsSystemWindows) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    /** The title bar with an icon (none when 0) calling onClick; mask bit 1: no modifier given. */
    public static void r(androidx.compose.ui.Modifier modifier, int icon, String title,
                         kotlin.jvm.functions.Function0<?> onClick, androidx.compose.runtime.Composer composer, int changed, int mask) {
        widget.BackTitleBarKt.IconTitleBar((mask & 1) != 0 ? null : modifier, icon, title, () -> { onClick.invoke(); return kotlin.Unit.INSTANCE; }, composer, changed);
    }
}
