package app.billing2

import com.android.billingclient.api.Purchase

/**
 * Forwards to verifyPurchase and returns its result as an untyped value.
 */
suspend fun PurchaseProcessingCoroutine(
    receiptProcessor: PurchaseProcessor,
    purchase: Purchase,
    tags: List<String>,
    paymentSource: String
): Any? {
    return receiptProcessor.verifyPurchase(purchase, tags, paymentSource)
}
