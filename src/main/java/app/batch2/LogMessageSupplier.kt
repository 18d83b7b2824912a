package app.batch2

import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager

/**
 * Lazily builds a log message chosen by kind; a kind outside those below throws.
 */
class LogMessageSupplier(val items: List<*>, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> "current download list: $items"
        1 -> "awaitForProductsReady from cache:${items.size}"
        2 -> "awaitForProductsReady: ${items.size}"
        3 -> EntitlementManager.logMessage(items)
        // Kinds 4 to 6 and the rest (library lambdas: a list iterator and descriptor reads, reached
        // only from library code) are cut.
        7 -> "Already has history ids: $items, ignore syncHistoryPurchaseRecords"
        8 -> "historyIds: $items"
        9 -> "historyRecordIds: $items"
        10 -> "entitlementIds: $items"
        11 -> "All history ids: $items"
        12 -> " fetch user info again: $items"
        else -> throw IllegalArgumentException("kind $kind")
    }
}
