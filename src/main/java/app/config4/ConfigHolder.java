/*
 * Holds one static composition local, created once at class load, whose default value comes from a
 * ValueFactory built with 12.
 */
package app.config4;

import app.provider.ValueFactory;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class ConfigHolder {
    public static final StaticProvidableCompositionLocal service;

    static {
        ValueFactory valueFactory = new ValueFactory(12);
        service = new StaticProvidableCompositionLocal(valueFactory);
    }
}
