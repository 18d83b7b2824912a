package tracking

import app.purchase2.EventTracker

/**
 * The purchase analytics sink as PurchaseManager sees it: events, plus the result of each purchases
 * query.
 */
interface PurchaseTracker : EventTracker {
    fun logQueryPurchases(params: Map<String, String>)
}
