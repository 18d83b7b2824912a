/*
 * Collects the billing manager's entitlement flow and finishes the subscription screen on
 * AUTO_RENEWING, ignoring every other value. run suspends until the flow completes or the caller
 * is cancelled.
 */
package app.subscription

import app.billing2.VipBillingManager
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity

internal class SubsFlowCollector(
    private val activity: SubsManagementActivity
) {
    suspend fun run() {
        VipBillingManager.instance.entitlementFlow.collect {
            when (it) {
                VipBillingManager.Entitlement.AUTO_RENEWING -> {
                    activity.finish()
                }

                else -> {}
            }
        }
    }
}
