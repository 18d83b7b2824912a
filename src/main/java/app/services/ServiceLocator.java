package app.services;

import app.advalue.LazyValueFactory;

import ads.info.AdInfo;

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
}
