package app.common;

import app.config5.ValueSupplier;

import app.support2.AppHelpersKt;

import lang.LazyValue;

/**
 * Each value is built by its supplier on first access, not when this class loads.
 */
public final class LazyConstants {

    public static final LazyValue lazyValue13 = AppHelpersKt.unsafeLazy(new ValueSupplier(13));

    public static final LazyValue lazyValue14 = AppHelpersKt.unsafeLazy(new ValueSupplier(14));

    public static final LazyValue lazyValue15 = AppHelpersKt.unsafeLazy(new ValueSupplier(15));
}
