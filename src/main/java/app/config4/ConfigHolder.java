package app.config4;

import app.provider.ValueFactory;

import runtime.ValueProvider;

public abstract class ConfigHolder {
    public static final ValueProvider service;

    static {
        // Created once when the class initializes, so every reader shares one provider.
        ValueFactory valueFactory = new ValueFactory(12);
        service = new ValueProvider(valueFactory);
    }
}
