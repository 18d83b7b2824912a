package app.ui.common

import app.config.VipConfig
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * A store purchase as the purchase history sync sends it to the server.
 */
data class OrderInfo(
    val orderId: String?,
    val productId: String,
    val offeringId: String?,
    val purchaseToken: String,
    val purchaseTime: Long,
    val packageName: String,
    val userId: String,
    val price: String?,
    val priceCurrencyCode: String?,
    val priceAmountMicros: Long?,
)

/** The purchase account the app gave the store when the purchase was made, if any. */
fun Purchase.purchaseAccount(): String? = accountIdentifiers?.obfuscatedAccountId

/**
 * The order info of this purchase for the given user; null when the purchase names no product.
 */
fun Purchase.toOrderInfo(skuDetails: SkuDetails?, userId: String, config: VipConfig): OrderInfo? {
    val productId = products.firstOrNull() ?: return null
    return OrderInfo(
        orderId = orderId,
        productId = productId,
        offeringId = config.products.firstOrNull { it.productId == productId }?.offeringId,
        purchaseToken = purchaseToken,
        purchaseTime = purchaseTime,
        packageName = packageName,
        userId = userId,
        price = skuDetails?.price,
        priceCurrencyCode = skuDetails?.priceCurrencyCode,
        priceAmountMicros = skuDetails?.priceAmountMicros,
    )
}

/** The profile id the app gave the store when the purchase was made, if any. */
fun Purchase.obfuscatedProfileIdOf(): String? = accountIdentifiers?.obfuscatedProfileId
