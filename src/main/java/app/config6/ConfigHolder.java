package app.config6;

import ads.cooling.CoolingConfigSource;

import app.support2.AppHelpersKt;

import app.ui.helpers.SupplierFactory;

import ct.q_2;

public final class ConfigHolder implements CoolingConfigSource {
    /**
     * Holds the value from SupplierFactory kind 5, wrapped by unsafeLazy.
     */
    public static final q_2 config = AppHelpersKt.unsafeLazy(new SupplierFactory(5));
}
