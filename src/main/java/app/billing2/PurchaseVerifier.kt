/*
 * Verifies one Play purchase at a time. It checks that the purchase is in the purchased state and
 * has a known SKU, then sends its token and a user id to the server receipt checker. Confirmed
 * purchases that are not yet acknowledged get acknowledged. It returns the server's entitlements
 * after each passes through the adjuster. Any exception inside verification becomes an empty list.
 * The acknowledged flag separates new subscriptions from restores in analytics, and new
 * subscriptions made while PurchaseFacade.billingFlow is set also trigger the 24h and 48h recharge
 * reports.
 */
package app.billing2

import app.analytics3.ReportQueue
import app.analytics3.StartupTimes
import app.entitlement.EntitlementAdjuster
import app.purchase.PurchaseHistorySync
import app.purchase.vip.PurchaseFacade
import app.support2.unsafeLazy
import app.ui.common.obfuscatedProfileIdOf
import billing.productId as productIdOf
import billing.PurchaseManager
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import com.synerix.android.purchase2.data.repo.ServerReceiptChecker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PurchaseVerifier(
    private val purchaseMgr: PurchaseManager,
    private val purchaseAccountMgr: PurchaseHistorySync,
    private val receiptChecker: ServerReceiptChecker,
    private val analytics: app.purchase2.EventTracker?,
    private val entitlementRewriterMgr: EntitlementAdjuster
) {
    // Serializes purchase verification.
    private val lazyRewriter = unsafeLazy {
        Mutex()
    }

    /**
     * An exception thrown anywhere in verifyPurchaseInternal yields an empty list instead of
     * propagating to the batch.
     */
    suspend fun verifyPurchase(p: Purchase, skus: List<SkuDetailsWrapper>, from: String): List<EntitlementsBean> {
        return lazyRewriter.value.withLock {
            runCatching {
                verifyPurchaseInternal(p, skus, from)
            }.getOrElse {
                ("verifyPurchase from: $from -> failed when to verify the purchase($p)" fails it)
                emptyList()
            }
        }
    }

    private suspend fun verifyPurchaseInternal(p: Purchase, skus: List<SkuDetailsWrapper>, from: String): List<EntitlementsBean> {
        // A purchase without a product id throws here, and verifyPurchase turns that into an empty
        // result.
        val productId = p.productIdOf()
                ?: error("No product id found in purchase($p)")
        // Pending or unspecified purchases are rejected by throwing, with the state named in the
        // message. Unknown state codes appear as PurchaseState_ followed by the number.
        if (p.purchaseState != Purchase.PurchaseState.PURCHASED) {
            val stateName = when (val state = p.purchaseState) {
                Purchase.PurchaseState.UNSPECIFIED_STATE -> "UNSPECIFIED_STATE"
                Purchase.PurchaseState.PURCHASED -> "PURCHASED"
                Purchase.PurchaseState.PENDING -> "PENDING"
                else -> "PurchaseState_$state"
            }
            error("Not purchased: $stateName($p)")
        }

        // A product missing from skus is not treated as an error: it returns an empty list without
        // contacting the server.
        val sku = skus.find {
            it.sku == productId
        } ?: run {
            productId.dbg("skuDetail not found for productId($productId)")
            return emptyList()
        }
        // This event is logged before the server check, so it fires for every unacknowledged
        // purchase with a known SKU, even if the receipt is later not confirmed.
        if (!p.isAcknowledged && analytics != null) {
            val subscribeSucceedGpParams = mapOf(
                "from" to from,
                "product_id" to productId,
                "order_id" to (p.orderId ?: ""),
                "user_id" to (p.accountIdentifiers?.obfuscatedAccountId ?: ""),
            )
            analytics.logEvent("vip_subscribe_succeed_gp", subscribeSucceedGpParams)
        }
        val purchaseToken = p.purchaseToken
        val obfuscatedProfileId = p.obfuscatedProfileIdOf()
        // A null or empty profile id on the purchase falls back to the id resolved by the purchase
        // history sync.
        val userId = obfuscatedProfileId.takeIf { !it.isNullOrEmpty() }
                ?: purchaseAccountMgr.resolveUserId()

        val checkResult = receiptChecker.check(purchaseToken, userId, sku, p.isAcknowledged, from)

        // A null result counts as unconfirmed, and an unconfirmed receipt returns before
        // acknowledgement, so such purchases stay unacknowledged.
        if (checkResult == null || !checkResult.receiptConfirmed) {
            return emptyList()
        }

        if (p.isAcknowledged.not()) {
            purchaseMgr.acknowledge(p)
        }

        val entitlementItems = checkResult.data?.entitlements.orEmpty()

        // The adjusted list, not the raw server list, is both searched and returned.
        val rewriteEntitlement = entitlementItems.map(entitlementRewriterMgr::adjust)

        // Only a valid entitlement whose productIdentifier equals this purchase's SKU counts as
        // verified. Non-matching entitlements are still returned.
        val verifiedEntitlement = rewriteEntitlement.find {
            it.productIdentifier == sku.sku && it.isValid
        }
        if (verifiedEntitlement != null) {
            val productId = verifiedEntitlement.productIdentifier
            if (productId != null) {
                // An already acknowledged purchase is reported as a restore; otherwise it is
                // reported as a new subscription.
                if (p.isAcknowledged) {
                    if (analytics != null) {
                        val restoreSuccessParams = mapOf(
                            "from" to from,
                            "product_id" to productId
                        )
                        analytics.logEvent("vip_restore_success", restoreSuccessParams)
                    }
                } else if (analytics != null) {
                    // The order id prefers the entitlement's non-empty originalTransactionId, then
                    // the purchase's order id, then an empty string.
                    val subscribeSucceedParams = mapOf(
                        "from" to from,
                        "product_id" to productId,
                        "order_id" to (verifiedEntitlement.originalTransactionId.takeIf { it.isNotEmpty() } ?: p.orderId.orEmpty()),
                        "user_id" to verifiedEntitlement.userId
                    )
                    analytics.logEvent("vip_subscribe_succeed", subscribeSucceedParams)
                    if (PurchaseFacade.billingFlow != null) {
                        reportOnceAfterRecharge()
                    }
                }
            }
            verifiedEntitlement.dbg("verifyPurchase from: $from -> success")
        } else {
            sku.dbg("verifyPurchase from: $from -> failed, skuDetails is null!")
        }
        // This is returned even when nothing matched, so callers get every adjusted entitlement
        // from a confirmed receipt.
        return rewriteEntitlement
    }

    private fun reportOnceAfterRecharge() {
        // Elapsed milliseconds since first startup. At 10 hours both reports fire; at 30 hours
        // only the 48h one does.
        val duration = System.currentTimeMillis() - StartupTimes.getUserFirstStartupTime()

        if (duration < 24 * 60 * 60 * 1000L) {
            ReportQueue.reportOnce("TIME24H", "recharge_success_24h")
        }
        if (duration < 48 * 60 * 60 * 1000L) {
            ReportQueue.reportOnce("TIME48H", "recharge_success_48h")
        }
    }
}
