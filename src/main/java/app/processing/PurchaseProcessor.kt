package app.processing

import app.billing.BillingRepository
import app.core.AppServices
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase2.data.SkuDetailsWrapper
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Handles single store purchases one after another: the server's receipt check grants their
 * entitlements, and only a confirmed purchase is then acknowledged or consumed.
 */
class PurchaseProcessor(
    private val entitlementManager: EntitlementManager,
    private val billingRepo: BillingRepository,
) {
    private class Job(
        val products: List<SkuDetailsWrapper>,
        val productId: String,
        val purchase: Purchase,
        val from: String,
        val onDone: () -> Unit,
    )

    private val queue = Channel<Job>(Channel.UNLIMITED)

    /** True while a purchase is being handled. */
    val isHandling = MutableStateFlow(false)

    /** Queues the purchase; onDone runs once it has been handled. */
    fun handlePurchase(
        products: List<SkuDetailsWrapper>,
        productId: String,
        purchase: Purchase,
        from: String,
        onDone: () -> Unit
    ) {
        queue.trySend(Job(products, productId, purchase, from, onDone))
    }

    /** Handles the queued purchases; runs until its coroutine is cancelled. */
    suspend fun start() {
        for (job in queue) {
            isHandling.value = true
            try {
                val confirmed = entitlementManager.processPurchaseList(listOf(job.purchase), job.products, job.from)
                if (confirmed.isNotEmpty()) {
                    billingRepo.acknowledgeOrConsume(job.purchase)
                }
                AppServices.getLogger()?.logMessage { "handled ${job.productId}: ${confirmed.size} entitlements" }
            } catch (e: Throwable) {
                AppServices.getLogger()?.logError(e) { "handle purchase failed: ${job.purchase}" }
            } finally {
                isHandling.value = false
                job.onDone()
            }
        }
    }
}
