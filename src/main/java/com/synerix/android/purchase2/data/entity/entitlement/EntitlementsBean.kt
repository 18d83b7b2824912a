package com.synerix.android.purchase2.data.entity.entitlement

import androidx.annotation.Keep
import com.android.billingclient.api.Purchase
import com.google.gson.annotations.SerializedName

/**
 * One entitlement the purchase server grants for a store purchase: which entitlement
 * ("premium_30day", "ad_free_7day", "credit_100", ...), for which product, and from when until
 * when. An expiry of 0 means no expiry: a lifetime entitlement.
 */
@Keep
data class EntitlementsBean(
    @SerializedName("entitlement_id")
    val entitlementId: String = "",
    @SerializedName("product_identifier")
    val productIdentifier: String? = null,
    @SerializedName("transaction_id")
    val transactionId: String = "",
    @SerializedName("original_transaction_id")
    val originalTransactionId: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("purchase_date_ms")
    val purchaseDateMs: Long = 0L,
    @SerializedName("expires_date_ms")
    val expiresDateMs: Long = 0L,
    /**
     * -1: unknown, 0: not paid (grace period or account hold), 1: paid.
     */
    @SerializedName("payment_state")
    val paymentState: Int = -1,
) {
    val isLifetime: Boolean
        get() = expiresDateMs == 0L

    /**
     * Valid while it has no expiry or has not expired yet.
     */
    val isValid: Boolean
        get() = isLifetime || expiresDateMs > System.currentTimeMillis()

    fun isExpired(): Boolean = !isValid

    /**
     * Whether this is a valid entitlement that the server granted for the given store purchase:
     * the purchase's order is the entitlement's original order or its latest (renewal) order.
     */
    fun hasValidEntitlementOfPurchase(purchase: Purchase): Boolean {
        val orderId = purchase.orderId ?: return false
        return isValid && (originalTransactionId == orderId || transactionId == orderId)
    }

    /**
     * Entitlements named ad_free_<days>day only remove ads.
     */
    val isAdFree: Boolean
        get() = entitlementId.startsWith("ad_free_")

    /**
     * Orders entitlements by how long they last: a lifetime one above all, the others by expiry.
     */
    val sortWeightByExpireTime: Long
        get() = if (isLifetime) Long.MAX_VALUE else expiresDateMs

    /**
     * The bean as the adjusting rules start from it: an expiry the server gave in whole seconds
     * (below 10^11, before 1973 read as milliseconds) is turned into milliseconds.
     */
    fun adjustExpiredTime(): EntitlementsBean =
        if (expiresDateMs in 1 until 100_000_000_000L) copy(expiresDateMs = expiresDateMs * 1000) else this

    /** An expiry a rule filled in is never earlier than the purchase. */
    fun ensureServeExpired(): EntitlementsBean =
        if (expiresDateMs < purchaseDateMs) copy(expiresDateMs = purchaseDateMs) else this
}
