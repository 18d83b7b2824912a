package app.coreservices

import app.analytics.PlayerAnalyticsTracker
import app.analytics3.ApiConfig
import app.appstate.AppStateStore
import app.config2.RemoteConfigHolder
import app.injection.ReporterConfig
import app.network.NetworkComponents
import app.resources.AppResources
import app.services2.ServiceLocator

/**
 * Builds the locator's core services by kind (18-29); ServiceLocator wraps each in a lazy and
 * casts it back. Kinds that nothing in the project reads yet give Unit.
 */
class CoreServiceFactory(val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        18 -> AppResources.create(ServiceLocator.getContext())
        19 -> NetworkComponents(
            ServiceLocator.getContext(),
            ServiceLocator.okHttpClient,
            ServiceLocator.getAppRes().buildConfig
        )
        20 -> PlayerAnalyticsTracker(0)
        22 -> ApiConfig(
            ServiceLocator.getContext(),
            ServiceLocator.okHttpClient,
            ServiceLocator.getAppRes().buildConfig
        )
        // the remote config state (enabledState, the update events)
        23 -> RemoteConfigHolder.INSTANCE
        26 -> AppStateStore()
        29 -> ReporterConfig(ServiceLocator.getContext(), ServiceLocator.okHttpClient)
        // 21 purchaseRes, 24 analyticsRes, 25 ticketRes, 27 productRes,
        // 28 downloadRes
        else -> Unit
    }
}
