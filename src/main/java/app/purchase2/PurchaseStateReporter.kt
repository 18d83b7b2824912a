/*
 * Collects recent purchase state and logs it as text: loadSnapshot takes up to 30 items each from
 * the purchase manager's purchases, the entitlement table and the purchase history table, and
 * reportSnapshot turns that snapshot into a string for the scheduler service's logger.
 */
package app.purchase2

import app.core.AppServices
import app.messages.TextMessage
import app.util3.TaggedLogger
import billing.PurchaseManager
import com.synerix.android.purchase2.analytics.PurchaseStateSnapshot
import com.synerix.android.purchase2.data.db.PurchaseDatabase

class PurchaseStateReporter(
    private val purchaseManager: PurchaseManager
) {
    suspend fun loadSnapshot(): PurchaseStateSnapshot {
        val purchases = purchaseManager.queryAllPurchases(1000L)
        val purchaseEntries = purchases.take(30)

        val database = PurchaseDatabase.Companion
        val entitlements = database.getEntitlementDao().getAll().take(30)

        val historyRecords = database.getPurchaseHistoryRecordDao().getAll().take(30)

        return PurchaseStateSnapshot(
            purchaseEntries,
            entitlements,
            historyRecords
        )
    }

    suspend fun reportSnapshot() {
        // Any failure while querying, casting or logging is caught and dropped, so reporting does
        // not throw to its caller.
        runCatching {
            val snapshotText = loadSnapshot().toString()
            (AppServices.schedulerService.value as TaggedLogger?)?.info(
                TextMessage(snapshotText, 6)
            )
        }
    }
}
