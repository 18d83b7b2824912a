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

    /** The same value (the ad platform's name) under the name the ad bootstrap reads it by. */
    @SuppressWarnings("unchecked")
    public static final Lazy<String> adPlatform = config;
}
