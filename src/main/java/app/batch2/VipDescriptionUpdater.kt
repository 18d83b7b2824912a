/*
 * For non-VIP users, reloads the owner's VIP description from the batch config getter; VIP users
 * keep the current value.
 */
package app.batch2

import app.batch.BatchHolder as BatchConfigHolder

class VipDescriptionUpdater(val owner: BatchViewModel) {
    fun run() {
        if (!(BatchConfigHolder.batchConfig.isVip.value as Boolean)) {
            owner.vipDescription.value = BatchConfigHolder.batchConfig.vipDescGet.invoke()
        }
    }
}
