package app.purchase.vip

suspend fun PurchaseFacade.refreshEntitlements() {
    // Refreshes entitlements through the config repository, reading local data.
    getBillingManager().configRepo.refresh(fromLocal = true)
}
