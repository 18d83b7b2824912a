/*
 * Gives a local premium entitlement with fixed order and token values, stamped with the caller's
 * grant time.
 */
package app.purchase.vip

suspend fun PurchaseFacade.grantFreeEntitlement(grantTime: Long) {
    getBillingManager().getEntitlementManager()
        .giveLocalEntitlement(
            productId = "premium",
            orderId = "free-order",
            token = "free-product",
            purchaseTime = grantTime,
            true
        )
}
