/*
 * Verifies a batch of purchases by starting one async call per purchase in the caller's scope. It
 * then concatenates the returned entitlement lists in input order.
 */
package app.billing2

import com.android.billingclient.api.Purchase
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class PurchaseBatchProcessor(
    private val purchases: List<Purchase>,
    private val verifier: PurchaseVerifier,
    private val skus: List<SkuDetailsWrapper>,
    private val from: String
) {
    suspend fun run(scope: CoroutineScope): List<EntitlementsBean> {
        return purchases.map { purchase ->
            scope.async {
                // verifyPurchase holds the verifier's mutex for the whole verification, so these
                // tasks verify one after another.
                verifier.verifyPurchase(purchase, skus, from)
            }
        }.awaitAll().flatten()
    }
}
