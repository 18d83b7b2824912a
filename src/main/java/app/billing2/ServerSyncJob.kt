/*
 * Waits on the billing manager's init latch; cancelling the coroutine interrupts the blocking
 * wait.
 */
package app.billing2

import kotlinx.coroutines.runInterruptible

class ServerSyncJob(
    private val billing: VipBillingManager
) {
    suspend fun run() {
        runInterruptible { billing.initLatch.await() }
    }
}
