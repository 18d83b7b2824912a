/*
 * Wraps a Google Play BillingClient from BillingConnectionManager to query, acknowledge and
 * consume purchases and to start the purchase flow. Every query goes through queryPurchases, which
 * reports the request and its outcome to the optional PurchaseTracker. queryAllPurchases and
 * getLatestPurchase merge subscription and in-app results, while hasPurchase finds an in-app
 * product by id prefix and consumes it. pendingTokens stops consume from running twice at once for
 * the same purchase, and launchPurchaseFlow sets the state flows from the launch result.
 */
package billing

import android.app.Activity
import app.billing2.BillingConnectionManager
import app.billing2.ProductType
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import logsetup.LoggerHolder
import tracking.PurchaseTracker

class PurchaseManager(
    private val billingClientMgr: BillingConnectionManager,
    private val analytics: PurchaseTracker?,
) {
    private val connected = MutableStateFlow(false)
    /**
     * Starts at Idle; launchPurchaseFlow moves it to Wait on a successful launch and back to Idle
     * on failure.
     */
    private val state = MutableStateFlow<ProductType>(ProductType.Idle)

    /**
     * Holds purchases whose consume request is in flight; an entry is added before the request and
     * removed once it returns.
     */
    private val pendingTokens = HashSet<Purchase>()

    /**
     * The outcome goes only to analytics and the logger; nothing is returned to the caller.
     */
    suspend fun acknowledge(purchase: Purchase) {
        if (purchase.isAcknowledged) {
            return
        }

        analytics?.logEvent(
            "gp_acknowledge_purchase",
            mapOf(
                "productId" to purchase.productId().orEmpty(),
                "purchaseToken" to purchase.purchaseToken,
                "orderId" to purchase.orderId,
            )
        )

        val result = billingClientMgr.getBillingClient().acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        )

        analytics?.logEvent(
            "gp_acknowledge_purchase_result",
            mapOf(
                "productId" to purchase.productId().orEmpty(),
                "purchaseToken" to purchase.purchaseToken,
                "orderId" to purchase.orderId,
                "code" to result.responseCode.toString(),
                "isAcknowledged" to purchase.isAcknowledged.toString(),
                "message" to result.readableMessage(),
            )
        )

        logger()?.d { "acknowledge: orderId=${purchase.orderId}, code=${result.responseCode}" }
    }

    /**
     * Queries in-app purchases with a 3000 ms timeout and consumes the first purchase whose
     * product id begins with startWith, so true also means that purchase is now used up. A failed
     * query or no match gives false; with prefix "coins" and a product "coins_100" the result is
     * whatever consume reports.
     */
    suspend fun hasPurchase(startWith: String): Boolean {
        val purchaseAll = queryPurchases("inapp", 3e3.toLong()).purchasesOrNull() ?: emptyList()
        val purchase = purchaseAll.firstOrNull {
            it.productId()?.startsWith(startWith) == true
        }
            ?: return false

        return consume(purchase)
    }

    /**
     * Returns false at once if the same purchase is already being consumed, so overlapping calls
     * send only one consume request for it.
     */
    suspend fun consume(purchase: Purchase): Boolean {
        if (purchase in pendingTokens) {
            return false
        }

        pendingTokens.add(purchase)

        val result = billingClientMgr.getBillingClient().consumePurchase(
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        )

        pendingTokens.remove(purchase)

        logger()?.d { "consume: orderId=${purchase.orderId}, code=${result.billingResult.responseCode}" }

        return result.billingResult.isSuccess
    }

    /**
     * Waits up to timeoutMillis for a connection, then queries both types with a timeout of 0;
     * failed queries add nothing, and subscriptions come before in-app purchases.
     */
    suspend fun queryAllPurchases(timeoutMillis: Long): List<Purchase> {
        billingClientMgr.ensureConnected(timeoutMillis)
        val inAppPurchases = queryPurchases("inapp", 0L).purchasesOrNull() ?: emptyList()
        val subsPurchases = queryPurchases("subs", 0L).purchasesOrNull() ?: emptyList()
        return subsPurchases + inAppPurchases
    }

    suspend fun getLatestPurchase(): Purchase? {
        val all = queryAllPurchases(3e3.toLong())
        val purchase = if (all.isEmpty()) {
            null
        } else {
            all.reduce { acc, p ->
                val pv = p.purchaseTime
                val av = acc.purchaseTime
                // Ties keep the earlier element, so with equal times a subscription wins; for
                // times 100 then 200 the reduce ends on the purchase at 200.
                if (av >= pv) {
                    acc
                } else {
                    p
                }
            }
        }
        return purchase
    }

    fun launchPurchaseFlow(activity: Activity, params: BillingFlowParams) {
        val result = billingClientMgr.launchBillingFlow(activity, params)

        logger()?.d { "launchBillingFlow: code=${result.responseCode}" }

        if (result.isSuccess) {
            connected.value = true
            state.value = ProductType.Wait
        } else {
            state.value = ProductType.Idle
        }
    }

    /**
     * Returns the result unchanged whatever its status; only the analytics payload and log line
     * differ.
     */
    suspend fun queryPurchases(type: String, timeoutMillis: Long): PurchasesResult {
        analytics?.logEvent("gp_query_purchases", mapOf("type" to type))

        val result = billingClientMgr.queryPurchases(
            QueryPurchasesParams.newBuilder().setProductType(type).build(), timeoutMillis
        )

        if (result.billingResult.isSuccess.not()) {
            analytics?.logQueryPurchases(
                mapOf(
                    "type" to type,
                    "status" to "failed",
                    "message" to result.billingResult.errorMessage(),
                )
            )
            logger()?.d { "queryPurchases($type) failed: ${result.billingResult.errorMessage()}" }
        } else {
            val purchases = result.purchasesList
            // Each field is a comma-joined list in purchase order, so the nth entries across
            // fields describe the same purchase; a missing order id becomes an empty entry.
            analytics?.logQueryPurchases(
                mapOf(
                    "type" to type,
                    "status" to "success",
                    "size" to purchases.size.toString(),
                    "orderIds" to purchases.joinToString(",") { it.orderId.orEmpty() },
                    "purchaseTimes" to purchases.joinToString(",") { it.purchaseTime.toString() },
                    "purchaseState" to purchases.joinToString(",") { it.purchaseState.toString() },
                    "productIds" to purchases.joinToString(",") { it.products.toString() },
                    "autoRenewing" to purchases.joinToString(",") { it.isAutoRenewing.toString() },
                )
            )
            logger()?.d { "queryPurchases($type): ${purchases.size} purchases" }
        }

        return result
    }

    companion object {
        /**
         * May return null, so every log call here is a safe call that is skipped when no logger is
         * set.
         */
        fun logger(): Logger? = LoggerHolder.logger
    }
}
