package adunits

import adconfig.AdType
import plugin.PluginModule

/**
 * A loaded full-screen ad (the splash's open interstitial, the download interstitial), as the ad
 * sources hand it out: shown once, for the placement that asks for it.
 */
abstract class BaseAd(val sourceKey: String, val unitId: String) : PluginModule(unitId, AdType.Interstitial) {

    /** Shows the ad for [placement]; false when there is no screen to show it on. */
    abstract fun showAd(placement: String): Boolean
}
