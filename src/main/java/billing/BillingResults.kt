package billing

import app.download.ui4.isSuccess
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult

val BillingResult.isSuccess: Boolean
    get() = isSuccess()

/**
 * First product of the purchase; a purchase holds one product unless it was bought as a bundle.
 */
fun Purchase.productId(): String? = products.firstOrNull()

fun BillingResult.readableMessage(): String = "code=$responseCode, message=$debugMessage"

fun BillingResult.errorMessage(): String = "responseCode=$responseCode, debugMessage=$debugMessage"

/**
 * The purchases of a successful query, or null when the query failed.
 */
fun PurchasesResult.purchasesOrNull(): List<Purchase>? =
    if (billingResult.isSuccess) purchasesList else null
