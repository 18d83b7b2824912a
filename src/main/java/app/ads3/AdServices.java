/*
 * Holds two lazy values built by AdConfigProvider indexes 0 and 1; getAdManager casts the first to
 * PlatformManager.
 */
package app.ads3;

import app.ads.bootstrap.AdManagerFactory.PlatformManager;

import kotlin.Lazy;

import app.support2.AppHelpersKt;

public abstract class AdServices {
    public static final Lazy adManager = AppHelpersKt.unsafeLazy(new AdConfigProvider(0));
    public static final Lazy adManagerBackup = AppHelpersKt.unsafeLazy(new AdConfigProvider(1));

    public static PlatformManager getAdManager() {
        return (PlatformManager) adManager.getValue();
    }
}
