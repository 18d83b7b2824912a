/*
 * At startup, logs tagged system-info and app-info lines through the analytics holder, then has
 * the VIP billing manager's current purchase state report a snapshot.
 */
package app.startup

import app.log.AnalyticsHolder
import app.purchase2.PurchaseStateReporter
import app.ui.DispatchThunk
import app.billing2.VipBillingManager

internal object AppStartup {

    suspend fun initialize() {
        AnalyticsHolder.instance.tag("sys-info")
        AnalyticsHolder.instance.log(sysInfoLine)
        AnalyticsHolder.instance.tag("app-info")
        AnalyticsHolder.instance.log(DispatchThunk(this, 21))

        val billingManager = VipBillingManager.instance
        (billingManager.stateHolder.state.value as PurchaseStateReporter).reportSnapshot()
    }

}
