package adunits

import adconfig.AdType
import plugin.PluginModule

/**
 * A loaded full-screen ad (the splash's open interstitial, the download interstitial), as the ad
 * sources hand it out: shown once, for the placement that asks for it. An ad of [adType] that the
 * platform's ad manager keeps is made with the type and its unit id.
 */
abstract class BaseAd(val sourceKey: String, val unitId: String, adType: AdType = AdType.Interstitial) : PluginModule(unitId, adType) {

    constructor(adType: AdType, adUnitId: String) : this(adType.name, adUnitId, adType)

    /** The ad unit's name, as the ad manager looks it up. */
    val name: String
        get() = unitId

    /** Whether the ad renders into a view the caller gives (then it shows through that, not [showAd]). */
    open fun requiresContainer(): Boolean = false

    /** Shows the ad for [placement]; false when there is no screen to show it on. */
    abstract fun showAd(placement: String): Boolean
}
