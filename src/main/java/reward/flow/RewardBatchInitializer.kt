/*
 * Logs an event, then sends each key from the registered ad provider to a new checker that shares
 * this callback.
 */
package reward.flow

import app.advalue.LazyValueFactory
import app.log.AnalyticsHolder
import app.ads.AdProviderRegistry

class RewardBatchInitializer(
    private val callback: ((Boolean) -> Unit)?,
) {
    suspend fun initialize() {
        AnalyticsHolder.instance.log(LazyValueFactory(21))

        val adProvider = AdProviderRegistry.adProvider
        // With no provider registered, only the log entry happens.
        if (adProvider != null) {
            adProvider.collectAds { adKey -> RewardBatchChecker(callback).check(adKey) }
        }
    }
}
