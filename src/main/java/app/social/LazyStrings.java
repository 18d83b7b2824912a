/*
 * Declares ten static LazyValue fields made through AppHelpersKt.unsafeLazy. Nine of them wrap a
 * ValueSupplier with an integer from 21 to 29, and the last wraps a ServiceProvider with 0.
 */
package app.social;

import app.config5.ValueSupplier;

import app.support2.AppHelpersKt;

import lang.LazyValue;

public abstract class LazyStrings {

    public static final LazyValue lazyValue21 = AppHelpersKt.unsafeLazy(new ValueSupplier(21));
    public static final LazyValue lazyValue22 = AppHelpersKt.unsafeLazy(new ValueSupplier(22));
    public static final LazyValue lazyValue23 = AppHelpersKt.unsafeLazy(new ValueSupplier(23));

    public static final LazyValue lazyValue24 = AppHelpersKt.unsafeLazy(new ValueSupplier(24));

    public static final LazyValue lazyValue25 = AppHelpersKt.unsafeLazy(new ValueSupplier(25));

    public static final LazyValue lazyValue26 = AppHelpersKt.unsafeLazy(new ValueSupplier(26));

    public static final LazyValue lazyValue27 = AppHelpersKt.unsafeLazy(new ValueSupplier(27));

    public static final LazyValue lazyValue28 = AppHelpersKt.unsafeLazy(new ValueSupplier(28));

    public static final LazyValue lazyValue29 = AppHelpersKt.unsafeLazy(new ValueSupplier(29));

    /**
     * Unlike the nine fields above, this one is backed by a ServiceProvider instead of a
     * ValueSupplier, so its value comes from a different supplier class.
     */
    public static final LazyValue lazyValue30 = AppHelpersKt.unsafeLazy(new ServiceProvider(0));
}
