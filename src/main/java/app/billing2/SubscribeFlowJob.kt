/*
 * Holds an activity, product id and order id, and passes them to the manager's subscribe when run.
 */
package app.billing2

import android.app.Activity

class SubscribeFlowJob(
    private val owner: VipBillingManager,
    private val activity: Activity,
    private val productId: String,
    private val orderId: String
) {
    suspend fun run() {
        owner.subscribe(activity, productId, orderId)
    }
}
