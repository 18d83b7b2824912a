/*
 * Holds a composition local provider whose default value comes from a RemoteConfigProvider created
 * at class load.
 */
package app.ui.layout;

import app.ui.RemoteConfigProvider;

import runtime.LocalProvider;

public abstract class LayoutDefaults {
    public static final LocalProvider defaultProvider;

    static {
        RemoteConfigProvider defaultFactory = new RemoteConfigProvider(2);
        defaultProvider = new LocalProvider(defaultFactory);
    }
}
