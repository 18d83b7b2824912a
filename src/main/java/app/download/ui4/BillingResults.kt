/*
 * Gives Play Billing results a success check and turns their response codes into readable names.
 */
package app.download.ui4

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/**
 * True only for OK; every other code, including USER_CANCELED and ITEM_ALREADY_OWNED, counts as
 * not successful.
 */
fun BillingResult.isSuccess(): Boolean = responseCode == BillingClient.BillingResponseCode.OK

/**
 * Name of a BillingResponseCode value, or the number itself for a code the client does not define.
 */
fun responseCodeName(code: Int): String = when (code) {
    // Each listed constant maps to its own name; any code not listed here falls to the else branch
    // and comes back as its digits, so 42 gives "42".
    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
    BillingClient.BillingResponseCode.OK -> "OK"
    BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
    BillingClient.BillingResponseCode.ERROR -> "ERROR"
    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
    BillingClient.BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR"
    else -> code.toString()
}
