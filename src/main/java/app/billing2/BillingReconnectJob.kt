/*
 * Asks the billing manager's config repository to refresh products, passing false.
 */
package app.billing2

class BillingReconnectJob(
    private val billing: VipBillingManager
) {
    suspend fun run() {
        billing.configRepo.refreshProducts(false)
    }
}
