/*
 * Holds two static c0_2 values, each built at class load around its own RemoteConfigProvider
 * created with the argument 1.
 */
package app.compose;

import app.ui.RemoteConfigProvider;

import o1.c0_2;

public abstract class PlayerDefaults {
    public static final c0_2 primarySpec;
    public static final c0_2 secondarySpec;

    static {
        RemoteConfigProvider primary = new RemoteConfigProvider(1);
        primarySpec = new c0_2(primary);
        RemoteConfigProvider secondary = new RemoteConfigProvider(1);
        secondarySpec = new c0_2(secondary);
    }
}
