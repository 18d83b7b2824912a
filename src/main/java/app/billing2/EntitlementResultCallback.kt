/*
 * Refreshes entitlements on the container, then reports SUCCESS to the callback only when the
 * current entitlement value is non-null and has an entitlement; otherwise it reports FAILURE.
 */
package app.billing2

import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper

suspend fun EntitlementResultCallback(
    container: VipBillingManager,
    callback: (ResultStatus) -> Unit
) {
    container.refreshEntitlements()

    val entitlements: EntitlementDataWrapper? = container.entitlementFlow.value
    callback(
        entitlements?.let { wrapper ->
            if (wrapper.hasEntitlement()) {
                ResultStatus.SUCCESS
            } else {
                ResultStatus.FAILURE
            }
        } ?: ResultStatus.FAILURE
    )
}
