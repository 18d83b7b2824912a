/*
 * Builds a flat purchase record from a billing SkuDetails, its Purchase and an offering ID
 * supplied by the caller. The create factory copies the product, price, currency, type and period
 * fields from the SkuDetails and takes the purchase time from the Purchase. It turns the
 * free-trial period into a whole day count, using 0 when the count cannot be worked out.
 */
package com.synerix.android.purchase2.data

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import java.util.regex.Pattern
import mc.findFrom

data class PurchaseHistory(
    val productId: String,
    val offeringId: String,
    val subscriptionPeriod: String,
    val freeTrialDayCount: Int,
    val priceCurrencyCode: String,
    val price: String,
    val type: String,
    val priceAmountMicros: Long,
    val purchaseDateMs: Long
) {

    companion object {

        /**
         * Only the purchase time comes from the Purchase. Every other field except offeringId
         * comes from the SkuDetails.
         */
        fun create(
            skuDetails: SkuDetails,
            purchase: Purchase,
            offeringId: String
        ): PurchaseHistory {
            val productId = skuDetails.sku
            val subscriptionPeriod = skuDetails.subscriptionPeriod
            // Free trial period (ISO 8601, e.g. P1W) converted to days
            val freeTrialDayCount = skuDetails.freeTrialPeriod?.run {
                // The patterns are tried in the order Y, M, W, D, and the first non-null findFrom
                // result wins. No match, a null trial period or any exception gives 0.
                kotlin.runCatching {
                    (Pattern.compile("P(\\d+)Y").findFrom(this, 365)
                        ?: Pattern.compile("P(\\d+)M").findFrom(this, 30)
                        ?: Pattern.compile("P(\\d+)W").findFrom(this, 7)
                        ?: Pattern.compile("P(\\d+)D").findFrom(this, 1))?.toInt() ?: 0
                }.getOrDefault(0)
            } ?: 0
            val priceCurrencyCode = skuDetails.priceCurrencyCode
            val price = skuDetails.price
            val type = skuDetails.type
            // Micros are the price times 1,000,000, so a price of 4.99 becomes 4990000.
            val priceAmountMicros = skuDetails.priceAmountMicros
            val purchaseDateMs = purchase.purchaseTime
            return PurchaseHistory(
                productId = productId,
                offeringId = offeringId,
                subscriptionPeriod = subscriptionPeriod,
                freeTrialDayCount = freeTrialDayCount,
                priceCurrencyCode = priceCurrencyCode,
                price = price,
                type = type,
                priceAmountMicros = priceAmountMicros,
                purchaseDateMs = purchaseDateMs
            )
        }
    }
}
