/*
 * Exposes app-wide services as lazily created singletons, each built by a ServiceFactory given its
 * own integer argument. Kotlin's default lazy is synchronized, so each factory runs once on the
 * first read of value, and later callers get that same instance. appConfig is read from
 * VipBillingManager's config on every access and is not cached.
 */
package app.core

import app.services2.ServiceFactory
import app.config4.AppBuildConfig as AppConfig
import app.util3.TaggedLogger
import app.util3.TaggedLogger as AdService
import app.billing2.VipBillingManager

object AppServices {
    @JvmField
    val secondaryAdService = lazy(ServiceFactory(16))
    @JvmField
    val primaryAdService = lazy(ServiceFactory(19))
    @JvmField
    val cacheService = lazy(ServiceFactory(20))
    @JvmField
    val analyticsService = lazy(ServiceFactory(21))
    @JvmField
    val loggingService = lazy(ServiceFactory(22))
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val networkService = lazy(ServiceFactory(23)) as Lazy<TaggedLogger?>
    @JvmField
    val storageService = lazy(ServiceFactory(24))
    @JvmField
    val threadService = lazy(ServiceFactory(25))
    @JvmField
    val schedulerService = lazy(ServiceFactory(26))
    @JvmField
    val timerService = lazy(ServiceFactory(17))
    @JvmField
    val keyValueService = lazy(ServiceFactory(18))

    val appConfig: AppConfig
        get() = VipBillingManager.config.appConfig as AppConfig

    fun getPrimaryAdService(): AdService = primaryAdService.value as AdService

    fun getSecondaryAdService(): AdService = secondaryAdService.value as AdService

    /** The billing module's logger ("BillingClient:app"). */
    fun getLogger(): TaggedLogger? = secondaryAdService.value as TaggedLogger
}
