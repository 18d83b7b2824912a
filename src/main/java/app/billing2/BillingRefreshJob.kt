/*
 * Runs the same product refresh as BillingReconnectJob, through the billing manager's config
 * repository.
 */
package app.billing2

class BillingRefreshJob(
    private val billing: VipBillingManager
) {
    suspend fun run() {
        billing.configRepo.refreshProducts(false)
    }
}
