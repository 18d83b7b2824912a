package com.synerix.android.purchase2.data.repo.entitlement

import app.billing2.PurchaseBatchProcessor
import app.billing2.PurchaseVerifier
import app.billing2.VipBillingManager
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import com.synerix.android.purchase2.data.db.PurchaseDatabase
import com.synerix.android.purchase2.data.repo.HttpManager
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The user's entitlements. Only the purchase server grants them: each store purchase is sent to
 * the server's receipt check (ServerReceiptChecker, through PurchaseVerifier), and the entitlements
 * it answers with are stored on the device (PurchaseDatabase). With no server set, or a server that
 * refuses the receipt, no purchase is confirmed and nothing is granted, so the user stays unpaid.
 */
class EntitlementManager(private val scope: CoroutineScope, private val verifier: () -> PurchaseVerifier) {

    private val dao get() = PurchaseDatabase.getEntitlementDao()

    private fun storedEntitlements(): List<EntitlementsBean> = dao.getAll()

    private fun store(entitlements: List<EntitlementsBean>) = dao.replaceAll(entitlements)

    private fun wrap(entitlements: List<EntitlementsBean>, products: List<SkuDetailsWrapper>) =
        EntitlementDataWrapper(entitlements.map { bean ->
            EntitlementWithProductDetail(bean, products.find { it.sku == bean.productIdentifier })
        })

    /** The stored entitlements, read at once. */
    fun getEntitlementDataSync(): EntitlementDataWrapper = wrap(storedEntitlements(), emptyList())

    /** The stored entitlements, as the server last confirmed them. */
    suspend fun refreshEntitlementsWithRetry(): List<EntitlementsBean> = storedEntitlements()

    /**
     * Verifies the purchases one by one (PurchaseBatchProcessor through PurchaseVerifier: the
     * server's receipt check, then the store acknowledgement) and stores the entitlements the server
     * confirms; the billing manager is then told of the new entitlement data. Returns the confirmed
     * entitlements.
     */
    suspend fun processPurchaseList(
        purchases: List<Purchase>?,
        products: List<SkuDetailsWrapper>,
        from: String
    ): List<EntitlementsBean> {
        val confirmed = PurchaseBatchProcessor(purchases.orEmpty(), verifier(), products, from).run(scope)
        if (confirmed.isEmpty()) return confirmed
        val merged = storedEntitlements().filter { old ->
            confirmed.none { it.transactionId == old.transactionId && it.entitlementId == old.entitlementId }
        } + confirmed
        store(merged)
        VipBillingManager.instance?.onEntitlementChanged(from, wrap(merged, products))
        return confirmed
    }

    companion object {
        /** The stored entitlement data, for a holder that loads it on its first read. */
        @JvmStatic
        fun createLazyValue(manager: EntitlementManager): EntitlementDataWrapper =
            manager.getEntitlementDataSync()

        @JvmStatic
        fun logMessage(value: Any?): String = "EntitlementManager: $value"

        /** The local tables the entitlements are read from and written to. */
        @JvmStatic
        fun createRepository(): PurchaseDatabase = PurchaseDatabase.createInstance()

        @JvmStatic
        fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @JvmStatic
        fun createStore(): PurchaseDatabase.EntitlementDao = PurchaseDatabase.getEntitlementDao()

        /** The HTTP access the receipt checks go through. */
        @JvmStatic
        fun createApi(): HttpManager = HttpManager
    }
}
