package adpolicy

import adconfig.AdSwitch

/** Which ads the policy allows: none when ads are switched off, only a few when limited. */
object AdPolicy {
    /** Ads are switched off altogether (the remote config names no ad platform). */
    fun isAdsFullyDisabled(): Boolean = AdSwitch.isDisabled()

    /** Only the download interstitial and the rewarded ad may show; nothing in the built code sets this mode. */
    fun isLimitedAds(): Boolean = false
}
