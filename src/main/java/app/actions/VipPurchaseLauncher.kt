/*
 * Clears FeatureFlags.enabled, then starts a subscription flow through the billing manager for
 * productId, using the activity's selected SKU and a ProductCallback for that product.
 */
package app.actions

import app.purchase.vip.PurchaseFacade
import app.config3.FeatureFlags
import app.ui.layout.ProductCallback
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipUpgradeActivity

class VipPurchaseLauncher(private val activity: VipUpgradeActivity, private val productId: String) {
    suspend fun launch() {
        FeatureFlags.enabled = false
        PurchaseFacade.getBillingManager().launchSubscribeFlow(
            activity,
            activity.selectedSku,
            productId,
            5,
            ProductCallback(productId, 1)
        )
    }
}
