package app.purchase

import android.content.Context
import app.ui.common.purchaseAccount
import app.util3.TaggedLogger
import billing.PurchaseManager
import com.google.gson.Gson

/**
 * Finds the user's purchase account in the store: the account the app gave with the latest
 * purchase. After a reinstall this brings the user back to the account that holds their purchases.
 */
class UserIdResolver(
    context: Context,
    private val purchaseManager: PurchaseManager,
    historySync: PurchaseHistorySync,
    private val registryHelper: TaggedLogger?,
    contentCache: Gson,
) {
    /** The account of the latest store purchase; null when the store holds no purchase with one. */
    suspend fun resolveUserId(): String? {
        val account = purchaseManager.getLatestPurchase()?.purchaseAccount()?.takeIf { it.isNotEmpty() }
        registryHelper?.logMessage { "purchase account from the store: $account" }
        return account
    }
}
