/*
 * Holds offering, product and package-name IDs mapped from snake_case JSON keys.
 */
package com.synerix.android.purchase2.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductsBean(
    @SerializedName("offering_id")
    val offeringId: String?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("app_package_name")
    val appPackageName: String?
)
