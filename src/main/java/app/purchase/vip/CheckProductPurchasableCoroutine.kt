/*
 * Asks the billing repository whether a configured in-app product is purchasable, logs the answer
 * and stores it in purchasableState.
 */
package app.purchase.vip

import app.config2.KeyBooleanResultMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PurchaseFacade.checkProductPurchasable(productId: String) {
    // Unknown ids or non-in-app products return early, leaving purchasableState unchanged.
    getBillingManager().configRepo.awaitProducts(15000)
        .firstOrNull { it.sku == productId && it.isInAppProduct }
        ?: return

    val purchasable = getBillingManager().billingRepo.checkPurchasable(productId)
    getLogger().log(
        KeyBooleanResultMessage(1, productId, purchasable)
    )

    withContext(Dispatchers.Main) {
        updatePurchaseState(purchasable)
    }
}
