/*
 * Waits for the product list and drops purchases whose product maps to a credit or pack
 * entitlement id. It passes the remaining purchases to the entitlement manager, along with the
 * product list and the manager's lastFrom value. Finally it clears the repository's processing
 * flag.
 */
package app.billing2

import billing.productId as productIdOf
import com.android.billingclient.api.Purchase
import java.util.regex.Pattern

class EntitlementFilterJob(
    private val billing: VipBillingManager,
    private val purchases: List<Purchase>?
) {
    suspend fun run() {
        val productIdMap = billing.configRepo.awaitProducts(15000L)
        // Credit and pack purchases are left out of entitlement processing.
        val processedPurchases = run {
            // A null purchase list stays null and is still handed to processPurchaseList.
            val currentPurchases = purchases ?: return@run null
            currentPurchases.filter { purchase ->
                val purchaseProductId = productIdMap.find { it.sku == purchase.productIdOf() }?.entitlementId
                    ?: ""
                // matches() needs the whole id to fit, so credit_100 is dropped but credit_100_x
                // is kept. A purchase with no matching product maps to an empty id and is also
                // kept.
                Pattern.compile("credit_(\\d+)").matcher(purchaseProductId).matches().not() &&
                        Pattern.compile("pack_(\\d+)").matcher(purchaseProductId).matches().not()
            }
        }
        billing.entitlementManager.processPurchaseList(processedPurchases, productIdMap, billing.lastFrom)
        billing.billingRepo.isProcessing.emit(false)
    }
}
