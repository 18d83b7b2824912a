package adunits

import adconfig.AdType
import ads.model.AdThirdInfo
import ads.model.AdValueInfo
import app.ads.core.AdManager
import app.ads.types.Mediation
import plugin.PluginModule

/**
 * A loaded full-screen ad (the splash's open interstitial, the download interstitial), as the ad
 * sources hand it out: shown once, for the placement that asks for it. An ad of [adType] that the
 * platform's ad manager keeps is made with the type and its unit id (and that manager).
 */
abstract class BaseAd(val sourceKey: String, val unitId: String, adType: AdType = AdType.Interstitial) : PluginModule(unitId, adType) {

    constructor(adType: AdType, adUnitId: String) : this(adType.name, adUnitId, adType)

    constructor(platformImpl: AdManager, adUnitId: String, adType: AdType) : this(adType, adUnitId) {
        this.platformImpl = platformImpl
    }

    /** The platform's ad manager that keeps this ad. */
    lateinit var platformImpl: AdManager

    /** The ad unit's name, as the ad manager looks it up. */
    val name: String
        get() = unitId

    /** Whether the ad renders into a view the caller gives (then it shows through that, not [showAd]). */
    open fun requiresContainer(): Boolean = false

    /** Shows the ad for [placement]; false when there is no screen to show it on. */
    open fun showAd(placement: String): Boolean = show(placement)

    open fun show(trigger: String): Boolean = false

    open fun isReady(): Boolean = false

    open fun isRewarded(): Boolean = false

    open fun clearListener() {}

    open fun getAdValue(): AdValueInfo? = null

    open fun getMediation(): Mediation = Mediation.Unknown

    open fun getThirdInfo(): AdThirdInfo? = null

    /** Reports the show of this ad to its platform's tracker. */
    fun trackShow(platform: String, trigger: String, mediation: String) =
        platformImpl.tracker.trackImpression(platform, adType, adUnitId, trigger, mediation)
}
