package app.product

import app.billing.BillingRepository
import app.billing2.VipBillingManager
import app.core.AppServices
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The store details of the products the app sells (VipBillingManager.config.products). Empty until
 * the store answers, so without a store (as under Robolectric) it stays empty.
 */
class ProductManager(private val billingRepo: BillingRepository) {
    val products = MutableStateFlow<List<SkuDetailsWrapper>>(emptyList())

    /**
     * Queries the store once the billing connection is up; loaded products are not queried again.
     */
    suspend fun refreshProducts() {
        if (products.value.isNotEmpty()) {
            AppServices.getLogger()?.logMessage { "Products exists(${products.value.size}), no need to query again" }
            return
        }
        val beans = VipBillingManager.config.products
        val ids = beans.mapNotNull { it.productId }.distinct()
        if (ids.isEmpty()) return
        billingRepo.connectionManager.ensureConnected(15000L)
        val client = billingRepo.connectionManager.getBillingClient()
        val loaded = ArrayList<SkuDetailsWrapper>()
        for (type in listOf(BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP)) {
            val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(ids).build()
            val result = client.querySkuDetails(params)
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                AppServices.getLogger()?.logMessage { "querySkuDetails($type) failed: ${result.billingResult.debugMessage}" }
                continue
            }
            for (details in result.skuDetailsList.orEmpty()) {
                val bean = beans.firstOrNull { it.productId == details.sku }
                loaded.add(SkuDetailsWrapper(details, bean?.offeringId.orEmpty()))
            }
        }
        if (loaded.isNotEmpty()) {
            products.value = loaded
        }
    }

    /**
     * Waits up to timeoutMillis for the products to load; gives what is loaded by then.
     */
    suspend fun awaitProducts(timeoutMillis: Long): List<SkuDetailsWrapper> =
        withTimeoutOrNull(timeoutMillis) { products.first { it.isNotEmpty() } } ?: products.value
}
