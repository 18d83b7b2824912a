package app.config6;

import ads.cooling.CoolingConfigSource;

import app.support2.AppHelpersKt;

import app.ui.helpers.SupplierFactory;

import kotlin.Lazy;

public final class ConfigHolder implements CoolingConfigSource {
    /**
     * Holds the value from SupplierFactory kind 5, wrapped by unsafeLazy.
     */
    public static final Lazy config = AppHelpersKt.unsafeLazy(new SupplierFactory(5));
}
