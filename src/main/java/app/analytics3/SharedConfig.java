/*
 * Declares a static Compose composition local whose default value comes from a supplier when no
 * provider overrides it.
 */
package app.analytics3;

import app.ui.helpers.SupplierFactory;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class SharedConfig {
    public static final StaticProvidableCompositionLocal config;

    static {
        SupplierFactory value = new SupplierFactory(8);
        config = new StaticProvidableCompositionLocal(value);
    }
}
