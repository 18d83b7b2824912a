/*
 * Wraps a loaded TPReward as a BaseAd: value, mediation and third-party details are looked up by
 * key in the map AdUtils.getAdInfo builds from the ad, and showing needs a current Activity. The
 * attached RewardAdListener holds placement and reward state, so clearListener also makes
 * isRewarded false.
 */
package app.ads.reward

import ads.model.AdEarnedReward
import ads.model.AdThirdInfo
import ads.model.AdValueInfo
import android.app.Activity
import adunits.BaseAd
import app.ads.core.AdManager
import app.ads.listener.RewardAdListener
import app.ads.AdProviderRegistry
import adconfig.AdType
import app.ads.types.Mediation
import app.ads.util.AdUtils
import com.tradplus.ads.open.reward.TPReward

class RewardAdWrapper(
    adType: AdType,
    adInfo: String,
    platformImpl: AdManager,
    adImpl: TPReward
) : BaseAd(platformImpl, adInfo, adType) {
    val rewardAd = adImpl
    var listener: RewardAdListener? = null
    var paidListener: AdEarnedReward? = null

    /**
     * Yields null when the map has no "ad_value" entry or it holds another type; the two lookups
     * below behave the same way.
     */
    override fun getAdValue(): AdValueInfo? {
        val adData = AdUtils.getAdInfo(rewardAd)
        return adData["ad_value"] as? AdValueInfo
    }

    override fun getMediation(): Mediation {
        val adData = AdUtils.getAdInfo(rewardAd)
        // Only this lookup has a fallback, so callers such as show can always read a name.
        return adData["mediation"] as? Mediation ?: Mediation.Unknown
    }

    override fun getThirdInfo(): AdThirdInfo? {
        val adData = AdUtils.getAdInfo(rewardAd)
        return adData["third_info"] as? AdThirdInfo
    }

    override fun clearListener() {
        listener = null
    }

    override fun isReady(): Boolean {
        return rewardAd.isReady()
    }

    override fun show(trigger: String): Boolean {
        // With no Activity found the ad is not shown and false is returned.
        val ctx: Activity = AdProviderRegistry.findActivity(3) ?: return false
        // Placement is set before showAd so listener events from this show carry the trigger.
        listener?.placement = trigger
        rewardAd.showAd(ctx, trigger)
        this.trackShow(platformImpl.getPlatform().name, trigger, getMediation().name)
        // True means a show was requested and tracked, not that the ad was displayed.
        return true
    }

    override fun isRewarded(): Boolean {
        return listener?.rewarded == true
    }
}
