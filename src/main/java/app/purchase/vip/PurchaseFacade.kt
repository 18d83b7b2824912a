package app.purchase.vip

import android.app.Activity
import app.support2.unsafeLazy
import app.billing2.VipBillingManager
import billingflow.BillingFlow
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import logging.AnalyticsHolder
import logging.AnalyticsLogger

object PurchaseFacade {
    private const val TAG = "m"

    /**
     * Built on first access; throws if the service lookup returns null.
     */
    private val billingManager by unsafeLazy {
        VipBillingManager(CtxUtils.simpleCtx("productSkuDetails").getService<String>()!!)
    }

    /**
     * Keeps only valid entitlements; a null upstream value becomes an empty list.
     */
    private val entitlementsFlow by unsafeLazy {
        with(billingManager.getEntitlementFlow()) {
            mapState(MainImmediate) {
                it?.getValidEntitlements().orEmpty()
            }
        }
    }
    /**
     * Collects from creation in AppScope and starts empty until details arrive.
     */
    private val productDetailsFlow by unsafeLazy {
        billingManager.getSkuDetailsWrappers().stateIn(
            AppScope,
            SharingStarted.Eagerly,
            emptyList()
        )
    }

    val loadingState = MutableStateFlow(false)

    fun getLongestEntitlement(): EntitlementsBean? =
        billingManager.getEntitlementFlow().value?.getLongestEntitlement()

    fun getEntitlementsFlow() = entitlementsFlow

    /**
     * Throws ClassCastException if the manager's tracker is another type.
     */
    fun getAnalytics() = billingManager.tracker as VipAnalyticsReporter
    private val entitlementStore by unsafeLazy {
        EntitlementStore(
            CtxUtils.simpleCtx("entitlementStore"),
        )
    }

    fun getBillingManager(): VipBillingManager = billingManager

    fun getProductDetailsFlow() = productDetailsFlow

    /**
     * Overwrites the tag on the shared logger on every call.
     */
    fun getLogger(): AnalyticsLogger = AnalyticsHolder.logger.apply {
        tag = "Purchase"
    }

    fun startPurchase(
        activity: Activity?,
        productId: String,
        from: String,
        result: (Any) -> Unit
    ) {
        if (activity == null) return
        // Ignored until product details have loaded; result is never called then.
        if (productDetailsFlow.value.isEmpty()) return
        billingManager.startSubscribeFlow(activity, productId, from)
        // Set after the flow starts; a later purchase replaces the earlier callback.
        resultCallback = result
    }

    private var billingFlow: BillingFlow? = null

    private var resultCallback: ((Any) -> Unit)? = null

}
