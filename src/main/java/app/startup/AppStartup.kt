package app.startup

import app.analytics.AnalyticsHolder
import app.purchase2.PurchaseStateReporter
import app.startup2.ProviderFactory
import app.ui.DispatchThunk
import app.billing2.VipBillingManager

internal object AppStartup {

    suspend fun initialize() {
        AnalyticsHolder.instance.logEvent("sys-info")
        AnalyticsHolder.instance.addProvider(ProviderFactory(6))
        AnalyticsHolder.instance.logEvent("app-info")
        AnalyticsHolder.instance.addProvider(DispatchThunk(this, 21))

        // The unchecked cast throws ClassCastException unless the current state value is a
        // PurchaseStateReporter.
        val billingManager = VipBillingManager.instance
        (billingManager.stateHolder.state.value as PurchaseStateReporter).reportSnapshot()
    }

}
