package app.batch2

import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager

/**
 * Lazily builds a log message or value chosen by kind; any kind outside 0 to 12 reads items[2] as
 * an Int.
 */
class LogMessageSupplier(val items: List<*>, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> "current download list: $items"
        1 -> "awaitForProductsReady from cache:${items.size}"
        2 -> "awaitForProductsReady: ${items.size}"
        3 -> EntitlementManager.c(items)
        4 -> items.iterator()
        5 -> (items[0] as zt.w_2).k()
        6 -> (items[0] as zt.w_2).k()
        7 -> "Already has history ids: $items, ignore syncHistoryPurchaseRecords"
        8 -> "historyIds: $items"
        9 -> "historyRecordIds: $items"
        10 -> "entitlementIds: $items"
        11 -> "All history ids: $items"
        12 -> " fetch user info again: $items"
        else -> items[2] as Int
    }
}
