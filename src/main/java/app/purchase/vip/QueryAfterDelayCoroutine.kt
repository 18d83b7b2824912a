/*
 * Runs initWithTiming on the billing manager, then awaitProducts on its config repository.
 */
package app.purchase.vip

suspend fun PurchaseFacade.queryAfterDelay() {
    getBillingManager().initWithTiming()
    getBillingManager().configRepo.awaitProducts(15000)
}
