/*
 * Sends ad analytics events through Analytics.logEvent, each tagged with the platform name under
 * fixed keys.
 */
package tracking

import adconfig.AdType
import ads.model.AdEarnedReward
import app.analytics3.Analytics

/** The ad events' tracker of a platform: its event sinks, the SDK's load time and the earned rewards. */
class AdTracker {
    /**
     * The class itself neither fills nor reads this list.
     */
    val events = ArrayList<Any>()

    /**
     * Logs ad_load_time with the duration in milliseconds.
     */
    fun logLoadTime(platform: String, millis: Long) = Analytics.logEvent("ad_load_time", "ad_platform" to platform, "time" to millis)

    /**
     * adUnitId may be null and is passed as is; only the reward's amount is logged.
     */
    fun recordEarnedReward(platform: String, adType: AdType, adUnitId: String?, placement: String, adSource: String, reward: AdEarnedReward) =
        Analytics.logEvent("ad_earned_reward", "ad_platform" to platform, "ad_type" to adType.name, "unit_id" to adUnitId, "placement" to placement, "ad_source" to adSource, "amount" to reward.amount)

    /**
     * Here placement is the nullable value.
     */
    fun trackImpression(platform: String, adType: AdType, adUnitId: String, placement: String?, adSource: String) =
        Analytics.logEvent("ad_impression", "ad_platform" to platform, "ad_type" to adType.name, "unit_id" to adUnitId, "placement" to placement, "ad_source" to adSource)
}
