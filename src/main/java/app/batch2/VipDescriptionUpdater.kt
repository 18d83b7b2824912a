package app.batch2

import config.BatchConfigHolder

class VipDescriptionUpdater(val owner: BatchViewModel) {
    fun run() {
        // VIP users keep their current description; only non-VIP users get a fresh one.
        if (!(BatchConfigHolder.batchConfig.isVip.value as Boolean)) {
            owner.vipDescription.j(BatchConfigHolder.batchConfig.vipDescGet.invoke())
        }
    }
}
