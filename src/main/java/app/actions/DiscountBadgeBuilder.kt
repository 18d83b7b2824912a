/*
 * Builds upgrade offers for a user who already holds an entitlement. For each SKU id in the view
 * model's upgrade config, it finds the matching SKU detail and keeps it only if it has more
 * subscription days than the owned product. Each kept SKU becomes a PackageBean with a discount
 * label and a selection flag. The label compares per-unit prices of the owned and target products,
 * then takes the larger of that figure and the item's own discount percent.
 */
package app.actions

import app.download.ui4.buildPriceInfo
import app.pricing.getPricePerUnit
import app.pricing.toPurchaseProduct
import app.products.PackageBean
import app.support2.roundFloatToInt
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.synerix.android.purchase2.data.SkuDetailsWrapper

class DiscountBadgeBuilder(private val viewModel: VipViewModel) {

    fun build(
        skuDetails: List<SkuDetailsWrapper>,
        entitlement: EntitlementWithProductDetail?,
        selectedSku: String?
    ): List<PackageBean> {
        val result = mutableListOf<PackageBean>()
        viewModel.upgradeConfig.forEach { skuId ->
            val basePackage = entitlement?.productDetail
            val currentSku = skuDetails.firstOrNull { it.sku == skuId }
            // With no entitlement, every SKU is dropped, so the result is empty.
            val skuToSelect = currentSku?.takeIf { sku ->
                basePackage != null && sku.subsDayCount > basePackage.subsDayCount
            }
            val packageBean = if (basePackage != null && skuToSelect != null) {
                val baseDayPrice = getPricePerUnit(basePackage.skuDetails, false)
                val targetDayPrice = getPricePerUnit(skuToSelect.skuDetails, true)
                // Example: a base per-unit price of 1.0 and a target price of 0.6 give (1 - 0.6) *
                // 100, which is 40 before rounding.
                val discountFromDayPrice = if (baseDayPrice != null && targetDayPrice != null) {
                    ((1f - (targetDayPrice / baseDayPrice)) * 100).roundFloatToInt()
                } else {
                    null
                }
                val item = skuToSelect.toPurchaseProduct().buildPriceInfo()
                // If both discounts exist, the larger wins (40 and 35 give 40). If neither exists,
                // the label stays null.
                val finalDiscount = discountFromDayPrice?.let { d ->
                    item.discountPercent?.let { m -> maxOf(d, m) } ?: d
                } ?: item.discountPercent
                val discountText = finalDiscount?.let { "$it%" }
                item.copy(
                    discountLabel = discountText,
                    isSelected = selectedSku == skuToSelect.sku
                )
            } else {
                null
            }
            packageBean?.let { result.add(it) }
        }
        return result
    }
}
