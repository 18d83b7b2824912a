package app.purchase.vip

import android.app.Activity
import androidx.core.os.bundleOf
import app.support2.unsafeLazy
import app.billing2.VipBillingManager
import billingflow.BillingFlow
import app.util3.AppScopes
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.log.AnalyticsHolder
import app.log.AnalyticsLogger

object PurchaseFacade {
    const val TAG = "m"

    /**
     * Built on first access; it becomes VipBillingManager.instance.
     */
    @get:JvmName("billingManagerValue")
    private val billingManager by unsafeLazy {
        VipBillingManager().also { VipBillingManager.instance = it }
    }

    /**
     * Keeps only valid entitlements; a null upstream value becomes an empty list.
     */
    @get:JvmName("entitlementsFlowValue")
    private val entitlementsFlow by unsafeLazy {
        with(billingManager.entitlementFlow) {
            mapState(MainImmediate) {
                it?.getValidEntitlements().orEmpty()
            }
        }
    }
    /**
     * Collects from creation in the app's IO scope and starts empty until details arrive.
     */
    @get:JvmName("productDetailsFlowValue")
    private val productDetailsFlow by unsafeLazy {
        billingManager.configRepo.products.stateIn(
            AppScopes.io,
            SharingStarted.Eagerly,
            emptyList()
        )
    }

    val loadingState = MutableStateFlow(false)

    /** The billing manager, whose isVip is the entitlement state. */
    val instance: VipBillingManager get() = billingManager

    fun getLongestEntitlement(): EntitlementsBean? =
        billingManager.entitlementFlow.value?.longestEntitlement

    fun getEntitlementsFlow() = entitlementsFlow

    /**
     * The purchase event sink of the billing config.
     */
    fun getAnalytics() = VipBillingManager.vipAnalytics
    /** The scope the entitlement work runs in, built on first use. */
    @JvmField
    val entitlementStore = unsafeLazy {
        CoroutineScope(
            SupervisorJob() + Dispatchers.IO + CoroutineName("entitlementStore"),
        )
    }

    fun getBillingManager(): VipBillingManager = billingManager

    @JvmStatic
    fun getProductDetailsFlow() = productDetailsFlow

    /**
     * Overwrites the tag on the shared logger on every call.
     */
    fun getLogger(): AnalyticsLogger = AnalyticsHolder.logger.apply {
        tag("Purchase")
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

    var billingFlow: BillingFlow? = null

    var resultCallback: ((Any) -> Unit)? = null

    /** Set when the store reports a successful purchase; cleared once the entitlement result arrives. */
    val subscribeResult = MutableStateFlow(false)

    /** Whether the in-app product last checked by checkProductPurchasable can be bought. */
    val purchasableState = MutableStateFlow(true)

    fun updatePurchaseState(purchasable: Boolean) {
        purchasableState.value = purchasable
    }

    /** Reports that a stored entitlement of this product has expired. */
    suspend fun onSubscriptionExpired(productId: String) {
        getAnalytics().logEvent("vip_subscription_expired", bundleOf("product_id" to productId))
    }

}
