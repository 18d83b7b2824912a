/*
 * Holds a Context and a lazy value built from this holder on first access, so the value can read
 * the context once it exists.
 */
package app.analytics3;

import android.content.Context;

import app.lazyinit.HolderSupplierFactory;

import app.support2.AppHelpersKt;

import kotlin.Lazy;

public final class LazyContextHolder {
    public final Context context;
    public final Lazy lazyValue;

    public LazyContextHolder(Context context) {
        this.context = context;
        this.lazyValue = AppHelpersKt.unsafeLazy(new HolderSupplierFactory(this, 19));
    }
}
