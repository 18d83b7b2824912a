package app.products

import com.synerix.android.purchase2.data.SkuDetailsWrapper

/**
 * One VIP plan as the purchase screens list it: the store product, its price texts and whether it
 * is the selected plan.
 */
data class PackageBean(
    val product: Product,
    val price: String?,
    val originalPrice: String? = null,
    val discountPercent: Int? = null,
    val discountLabel: String? = null,
    val isSelected: Boolean = false,
) {
    val productId: String get() = product.details.sku

    /** The store's details of the plan's product. */
    data class Product(val details: SkuDetailsWrapper)

    companion object {
        fun of(details: SkuDetailsWrapper) = PackageBean(Product(details), details.price)
    }
}
