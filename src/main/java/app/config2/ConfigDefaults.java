package app.config2;

import app.support2.AppHelpersKt;
import app.ui.RemoteConfigProvider;

import ct.LazyValue;

/**
 * Default config values, loaded only on the first getValue call.
 */
public abstract class ConfigDefaults {
    public static final LazyValue defaultValues = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(27));
}
