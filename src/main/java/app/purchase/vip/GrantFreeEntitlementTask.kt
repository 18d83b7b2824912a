package app.purchase.vip

import app.billing2.VipBillingManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The suspend block JsBridge.restoreVipStatus launches in PurchaseFacade.entitlementStore for a
 * page asking to restore the user's VIP status for [duration] (a kotlin.time.Duration in its raw
 * form). No entitlement is made on the device: the entitlements come only from the purchase
 * server (EntitlementManager), so the block has the billing manager read them again and apply
 * what the server confirmed.
 */
class GrantFreeEntitlementCoroutine(
    val duration: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VipBillingManager.instance?.refreshAndHandle()
    }
}
