package app.ads

import com.android.now.appcontext.AppContextHolder

/**
 * The ad-value marks that the purchase code reads.
 */
object AdsConfig {
    /**
     * Whether the user's ad value reached the one-day threshold: AdValueRecord sets
     * "trigger_one_day" in its "ad_value_2022" preferences when ad_one_day_value is reported.
     */
    fun isOneDayVipEnabled(): Boolean =
        AppContextHolder.appContext.getSharedPreferences("ad_value_2022", 0).getBoolean("trigger_one_day", false)
}
