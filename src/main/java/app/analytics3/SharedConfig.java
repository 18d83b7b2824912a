package app.analytics3;

import app.ui.helpers.SupplierFactory;

import o1.a3_2;

public abstract class SharedConfig {
    public static final a3_2 config;

    static {
        SupplierFactory value = new SupplierFactory(8);
        // The a3_2 wrapper around SupplierFactory kind 8 is built once, when the class
        // initialises.
        config = new a3_2(value);
    }
}
