package app.services;

import app.advalue.LazyValueFactory;

import ads.info.AdInfo;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceLocator {
    public static AdInfo instance;
    /**
     * The class-level provider is built once; each ServiceLocator instance builds its own service
     * lazily.
     */
    public static final Lazy defaultProvider = LazyKt.lazy(new LazyValueFactory(13));
    public final Lazy service = LazyKt.lazy(new LazyValueFactory(14));

    /**
     * The advertising id of the device. The first answer that carries an id is kept for the whole
     * process; until one is found each call asks the providers again, in order (Google's
     * AdvertisingIdClient first, then the secure setting). Blocks while a provider works, so
     * callers run it off the main thread (AdvertisingInfoTask) or accept that the Google provider
     * fails there. When no provider has an id the answer carries an empty id.
     */
    @SuppressWarnings("unchecked")
    public final AdInfo fetchAdInfo() {
        AdInfo cached = instance;
        if (cached != null) {
            return cached;
        }
        synchronized (defaultProvider.getValue()) {
            if (instance != null) {
                return instance;
            }
            AdInfo fallback = null;
            for (ServiceProvider<AdInfo> provider : (List<ServiceProvider<AdInfo>>) service.getValue()) {
                AdInfo info = provider.getService();
                if (info == null) {
                    continue;
                }
                if (!info.getAdvertisingId().isEmpty()) {
                    instance = info;
                    return info;
                }
                if (fallback == null) {
                    fallback = info;
                }
            }
            return fallback != null ? fallback : new AdInfo("", false, "");
        }
    }
}
