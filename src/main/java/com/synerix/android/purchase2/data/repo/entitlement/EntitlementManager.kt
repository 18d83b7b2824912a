package com.synerix.android.purchase2.data.repo.entitlement

import app.billing2.VipBillingManager
import app.core.AppServices
import app.network.HttpClients
import billing.productId
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import com.synerix.android.purchase2.data.db.PurchaseDatabase
import com.synerix.android.purchase2.data.repo.HttpManager
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import zj.HttpClientKt

/**
 * The user's entitlements. Only the purchase server grants them: each store purchase is sent to
 * the server's receipt check, and the entitlements it answers with are stored on the device
 * (PurchaseDatabase). The server is the one the app's server setting names
 * (HttpClientKt.serverOverride); with no server set, no purchase is confirmed and nothing is
 * granted, so the user stays unpaid.
 */
class EntitlementManager(private val scope: CoroutineScope) {
    private val gson = Gson()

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
     * Sends each purchased (not pending) purchase to the server's receipt check and stores the
     * entitlements it confirms; the billing manager is then told of the new entitlement data.
     * Returns the confirmed entitlements.
     */
    suspend fun processPurchaseList(
        purchases: List<Purchase>,
        products: List<SkuDetailsWrapper>,
        from: String
    ): List<EntitlementsBean> {
        val confirmed = ArrayList<EntitlementsBean>()
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            try {
                confirmed.addAll(checkReceipt(purchase))
            } catch (e: Throwable) {
                AppServices.getLogger()?.logError(e) { "receipt check failed: ${purchase.orderId}" }
            }
        }
        if (confirmed.isEmpty()) return confirmed
        val merged = storedEntitlements().filter { old ->
            confirmed.none { it.transactionId == old.transactionId && it.entitlementId == old.entitlementId }
        } + confirmed
        store(merged)
        VipBillingManager.instance?.onEntitlementChanged(from, wrap(merged, products))
        return confirmed
    }

    private suspend fun checkReceipt(purchase: Purchase): List<EntitlementsBean> {
        val server = HttpClientKt.serverOverride ?: return emptyList()
        val body = gson.toJson(
            mapOf(
                "package_name" to purchase.packageName,
                "product_id" to purchase.productId(),
                "order_id" to purchase.orderId,
                "purchase_token" to purchase.purchaseToken,
                "user_id" to purchase.accountIdentifiers?.obfuscatedAccountId,
            )
        ).toRequestBody("application/json".toMediaType())
        val url = server.newBuilder().addPathSegments("purchase/receipt").build()
        return withContext(Dispatchers.IO) {
            HttpClients.okHttpClient.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                if (!response.isSuccessful) return@use emptyList()
                val text = response.body?.string() ?: return@use emptyList()
                gson.fromJson<List<EntitlementsBean>>(text, object : TypeToken<List<EntitlementsBean>>() {}.type).orEmpty()
            }
        }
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
