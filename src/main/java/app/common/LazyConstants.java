/*
 * Holds three kotlin.Lazy values, each made by a ValueSupplier given its own integer (13, 14 or
 * 15), with the value produced on first getValue rather than at class load.
 */
package app.common;

import app.config5.ValueSupplier;

import app.support2.AppHelpersKt;

import kotlin.Lazy;

public final class LazyConstants {

    public static final Lazy lazyValue13 = AppHelpersKt.unsafeLazy(new ValueSupplier(13));

    public static final Lazy lazyValue14 = AppHelpersKt.unsafeLazy(new ValueSupplier(14));

    public static final Lazy lazyValue15 = AppHelpersKt.unsafeLazy(new ValueSupplier(15));
}
