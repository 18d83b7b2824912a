/*
 * Exposes two lazily built values as static fields. Each supplier runs only when its Lazy is first
 * read, not when the class loads.
 */
package app.analytics3;

import app.support2.AppHelpersKt;

import app.ui.helpers.SupplierFactory;

import kotlin.Lazy;

public abstract class LazyKeys {
    public static final Lazy first;
    public static final Lazy second;

    static {
        AppHelpersKt.unsafeLazy(new SupplierFactory(13));
        Lazy unsafeLazy2 = AppHelpersKt.unsafeLazy(new SupplierFactory(14));
        second = AppHelpersKt.unsafeLazy(new SupplierFactory(15));
        first = unsafeLazy2;
    }
}
