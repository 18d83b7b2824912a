/*
 * Exposes one value from RemoteConfigProvider 27, created lazily on first access.
 */
package app.config2;

import app.support2.AppHelpersKt;
import app.ui.RemoteConfigProvider;

import kotlin.Lazy;

public abstract class ConfigDefaults {
    public static final Lazy defaultValues = AppHelpersKt.unsafeLazy(new RemoteConfigProvider(27));
}
