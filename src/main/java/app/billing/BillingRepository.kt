package app.billing

import android.app.Activity
import app.billing2.BillingConnectionManager
import app.billing2.ProductType
import app.billing2.VipBillingManager
import billing.PurchaseManager
import billing.productId
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The VIP billing manager's access to the Play store: one BillingConnectionManager, whose purchase
 * updates and setup results go to the manager, and the PurchaseManager that queries, acknowledges
 * and consumes through it. Without a store (as under Robolectric) the queries find no purchases.
 */
class BillingRepository(private val owner: VipBillingManager) {
    val connectionManager: BillingConnectionManager by lazy {
        BillingConnectionManager(AppContextHolder.appContext, owner, owner, null)
    }
    val purchaseManager: PurchaseManager by lazy { PurchaseManager(connectionManager, null) }

    /** State of the purchase flow: Idle, Wait after a launch, Updated once the store answered. */
    val state = MutableStateFlow(ProductType.Idle)

    /** True while purchases are being processed. */
    val isProcessing = MutableStateFlow(false)

    /** The products last loaded; they tell consumable (credit_N, pack_N) purchases apart. */
    private var products: List<SkuDetailsWrapper> = emptyList()

    fun connect() {
        connectionManager.startConnection()
    }

    fun onProductsChanged(products: List<SkuDetailsWrapper>) {
        this.products = products
    }

    suspend fun queryPurchases(type: String, timeoutMillis: Long): PurchasesResult =
        purchaseManager.queryPurchases(type, timeoutMillis)

    suspend fun queryAllPurchases(timeoutMillis: Long): List<Purchase> =
        purchaseManager.queryAllPurchases(timeoutMillis)

    /**
     * tryConsumeSku: consumes an owned purchase of the in-app product [productId] so that it can be
     * bought again. True when no purchase holds it or the consume went through.
     */
    suspend fun checkPurchasable(productId: String): Boolean {
        val owned = queryPurchases("inapp", 10000L).purchasesList.find { productId in it.products }
            ?: return true
        return purchaseManager.consume(owned)
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        state.value = ProductType.Wait
        purchaseManager.launchPurchaseFlow(activity, params)
    }

    /**
     * Consumes a purchase of a consumable product so it can be bought again, and acknowledges any
     * other purchase.
     */
    suspend fun acknowledgeOrConsume(purchase: Purchase) {
        val entitlementId = products.find { it.sku == purchase.productId() }?.entitlementId.orEmpty()
        if (CONSUMABLE.any { it.matches(entitlementId) }) {
            purchaseManager.consume(purchase)
        } else {
            purchaseManager.acknowledge(purchase)
        }
    }

    companion object {
        private val CONSUMABLE = listOf(Regex("credit_(\\d+)"), Regex("pack_(\\d+)"))
    }
}
