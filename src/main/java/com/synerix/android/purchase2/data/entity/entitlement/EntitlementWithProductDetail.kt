package com.synerix.android.purchase2.data.entity.entitlement

import com.synerix.android.purchase2.data.SkuDetailsWrapper

/**
 * An entitlement with the store details of its product; productDetail is null while the products
 * are not loaded or when the store does not list the product.
 */
data class EntitlementWithProductDetail(
    val entitlementsBean: EntitlementsBean,
    val productDetail: SkuDetailsWrapper?,
)
