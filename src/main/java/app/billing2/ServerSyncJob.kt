package app.billing2

class ServerSyncJob(
    private val billing: VipBillingManager
) {
    suspend fun run() {
        // Only suspends until initLatch reports ready; does nothing else.
        billing.initLatch.value.awaitReady()
    }
}
