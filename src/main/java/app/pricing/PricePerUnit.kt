package app.pricing

import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import java.time.Period

/**
 * The days of an ISO 8601 store period ("P1W" 7, "P1M" 30, "P6M" 180, "P1Y" 365); null when the
 * period is empty or unreadable.
 */
fun periodDays(period: String?): Int? {
    if (period.isNullOrEmpty()) return null
    val parsed = runCatching { Period.parse(period) }.getOrNull() ?: return null
    return (parsed.years * 365 + parsed.months * 30 + parsed.days).takeIf { it > 0 }
}

/**
 * The price of one day of a subscription, in the product's currency: its regular price over its
 * period, or, with [introductory] and an introductory offer, the offer's price over the offer's
 * period. Null for a product with no readable period.
 */
fun getPricePerUnit(details: SkuDetails, introductory: Boolean): Float? {
    if (introductory && details.introductoryPriceAmountMicros > 0) {
        val days = periodDays(details.introductoryPricePeriod)
        if (days != null) return details.introductoryPriceAmountMicros / 1_000_000f / days
    }
    val days = periodDays(details.subscriptionPeriod) ?: return null
    return details.priceAmountMicros / 1_000_000f / days
}

/** A store product as the price views show it: the product and its introductory offer, if any. */
data class PurchaseProduct(
    val details: SkuDetailsWrapper,
    val introductoryPrice: String,
    val introductoryPriceAmountMicros: Long,
)

fun SkuDetailsWrapper.toPurchaseProduct() = PurchaseProduct(
    this,
    skuDetails.introductoryPrice,
    skuDetails.introductoryPriceAmountMicros,
)
