package app.purchase.vip

suspend fun PurchaseFacade.refreshEntitlements() {
    // Refreshes entitlements through the billing manager's entitlement store.
    getBillingManager().refreshEntitlements()
}
