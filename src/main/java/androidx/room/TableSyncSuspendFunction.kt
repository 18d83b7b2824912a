/*
 * Brings per-table tracking in line with the tracker's reference counts in two phases. Under the
 * tracker's lock, it compares each count with the tracked flag, updates the flags, clears
 * needsSync and records ADD, REMOVE or NO_OP for each table. After unlocking, it applies the
 * recorded ops in one immediate transaction through startTracking and stopTracking. Example:
 * counts [2, 0] with tracked [false, true] give [ADD, REMOVE].
 */
package androidx.room

import java.util.concurrent.locks.ReentrantLock

internal suspend fun Session.syncTableTriggers(invalidationTracker: TableTracker) {
    // Inside an open transaction nothing happens, and needsSync stays set for a later call.
    if (!inTransaction()) {
        val state = invalidationTracker.tableState
        val tablesInvalidated = state.counts as LongArray
        val ops = state.lock as ReentrantLock
        var trigger: Array<TableChangeOp>? = null
        ops.lock()
        try {
            val refreshRequired = state.needsSync
            if (refreshRequired) {
                state.needsSync = false
                val tableCount = tablesInvalidated.size
                val updatedState = Array(tableCount) { TableChangeOp.NO_OP }
                var triggerChanged = false
                for (i in 0 until tableCount) {
                    val isInvalidated = tablesInvalidated[i] > 0
                    val previousInvalidation = (state.tracked as BooleanArray)[i]
                    if (isInvalidated != previousInvalidation) {
                        (state.tracked as BooleanArray)[i] = isInvalidated
                        updatedState[i] = if (isInvalidated) TableChangeOp.ADD else TableChangeOp.REMOVE
                        triggerChanged = true
                    }
                }
                // When no table changed, trigger stays null and no transaction is opened.
                if (triggerChanged) {
                    trigger = updatedState
                }
            }
        } finally {
            ops.unlock()
        }
        if (trigger != null) {
            withTransaction(DispatchMode.IMMEDIATE) {
                trigger.forEachIndexed { tableId, op ->
                    when (op) {
                        TableChangeOp.ADD -> TableTracker.startTracking(
                            invalidationTracker, this@syncTableTriggers,
                            tableId
                        )

                        TableChangeOp.REMOVE -> TableTracker.stopTracking(
                            invalidationTracker, this@syncTableTriggers, tableId
                        )

                        TableChangeOp.NO_OP -> {}
                    }
                }
            }
        }
    }
}
