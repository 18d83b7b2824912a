package com.synerix.android.purchase2.analytics

import com.android.billingclient.api.Purchase
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean

/**
 * Reported when the store holds a purchase for which the server gives no valid entitlement;
 * entitlement is the server's entry for the same order, if there is one.
 */
class PurchaseLostEntitlementException(
    val purchase: Purchase,
    val entitlement: EntitlementsBean?,
) : Exception(
    "Purchase(orderId=${purchase.orderId}, products=${purchase.products}, purchaseTime=${purchase.purchaseTime}) " +
        "has no valid entitlement: $entitlement"
)
