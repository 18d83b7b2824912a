/*
 * Hands a purchase, its product detail wrappers and the payment source to the verifier, and
 * returns its untyped result unchanged.
 */
package app.billing2

import com.android.billingclient.api.Purchase
import com.synerix.android.purchase2.data.SkuDetailsWrapper

suspend fun PurchaseProcessingCoroutine(
    receiptProcessor: PurchaseVerifier,
    purchase: Purchase,
    tags: List<SkuDetailsWrapper>,
    paymentSource: String
): Any? {
    return receiptProcessor.verifyPurchase(purchase, tags, paymentSource)
}
