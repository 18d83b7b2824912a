/*
 * Logs every key it checks and accepts only one batch key.
 */
package reward.flow

import app.config.LogMessage
import app.log.AnalyticsHolder

class RewardBatchChecker(
    private val callback: ((Boolean) -> Unit)?,
) {
    suspend fun check(batchKey: String): Boolean {
        AnalyticsHolder.instance.log(LogMessage(batchKey, 19))

        // Only an exact, case-sensitive match invokes the callback, and it always passes true.
        if (batchKey == "RewardBatch") {
            callback?.invoke(true)
            return true
        }

        return false
    }
}
