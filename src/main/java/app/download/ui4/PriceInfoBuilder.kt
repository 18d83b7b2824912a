package app.download.ui4

import app.pricing.PurchaseProduct
import app.products.PackageBean
import app.support2.roundFloatToInt

/**
 * The plan as the price views show it: with an introductory offer, the offer's price, the regular
 * price as the original one and the offer's saving in percent; else the regular price alone.
 */
fun PurchaseProduct.buildPriceInfo(): PackageBean {
    val regularMicros = details.skuDetails.priceAmountMicros
    if (introductoryPriceAmountMicros <= 0 || regularMicros <= 0) return PackageBean.of(details)
    val percent = ((1f - introductoryPriceAmountMicros.toFloat() / regularMicros) * 100).roundFloatToInt()
    return PackageBean(
        PackageBean.Product(details),
        introductoryPrice,
        originalPrice = details.price,
        discountPercent = percent,
    )
}
