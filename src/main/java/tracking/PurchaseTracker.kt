package tracking

/**
 * Analytics sink of PurchaseManager: Play Billing calls and the result of each purchases query.
 */
interface PurchaseTracker {
    fun logEvent(name: String, params: Map<String, String?>)

    fun logQueryPurchases(params: Map<String, String>)
}
