package app.ads.listener

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo

/**
 * The listener a TradPlus rewarded ad reports to: the placement it shows for, whether the reward
 * was earned, and the load callback of the load waiting for it (given the ad's info, or null).
 */
open class RewardAdListener : com.tradplus.ads.open.reward.RewardAdListener {
    var placement: String? = null
    var rewarded = false
    var loadCallback: ((Any?) -> Unit)? = null

    override fun onAdLoaded(info: TPAdInfo) {
        loadCallback?.invoke(info)
    }

    override fun onAdFailed(error: TPAdError) {
        loadCallback?.invoke(null)
    }

    override fun onAdReward(info: TPAdInfo) {
        rewarded = true
    }
}
