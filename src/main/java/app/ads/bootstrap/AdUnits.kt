package app.ads.bootstrap

import adconfig.AdType
import adconfig.AdUnitConfig
import ads.cooling.AdUnitIds
import app.ads.admob.AdMobBannerAd
import app.ads3.AdConfigProvider
import loader.AdFormat
import loader.AdLoader
import slot.AdSlotConfig

/**
 * The AdMob units of the ad placements by tier (high, medium, normal) and their loaders, as
 * LazyValueFactory 18-25 read them. The ids are the built-in table's (AdConfigProvider 3): its three
 * app-open units, its six interstitials (the first three for the cold start) and its native unit,
 * which the banners show (as PlacementBanner's do).
 */
object AdUnits {

    val coldStartHighLoader = UnitLoader { getAdUnitIds().coldStartHigh }
    val coldStartMediumLoader = UnitLoader { getAdUnitIds().coldStartMedium }
    val coldStartNormalLoader = UnitLoader { getAdUnitIds().coldStartNormal }

    fun getAdUnitIds(): AdUnitIds {
        @Suppress("UNCHECKED_CAST")
        val units = (AdConfigProvider(3).invoke() as Map<String, AdUnitConfig>).values.filter { it.unitId.isNotEmpty() }
        val appOpen = units.filter { it.adType == AdType.AppOpen }.map { it.unitId }
        val interstitial = units.filter { it.adType == AdType.Interstitial }.map { it.unitId }
        val native = units.first { it.adType == AdType.Native }.unitId
        return AdUnitIds(
            native, native, native, native, native, appOpen[0], appOpen[1], appOpen[2],
            interstitial[0], interstitial[1], interstitial[2], interstitial[3], interstitial[4], interstitial[5],
        )
    }

    /** A banner loader of the unit [id] in [format], [width] pixels wide (0: the ad's own width). */
    fun createLoader(id: String, format: AdFormat, width: Int): AdLoader = AdMobBannerAd(id, AdSlotConfig(format, width))

    /** The interstitial loader of a cold-start unit, made on first use. */
    class UnitLoader(unitId: () -> String) {
        private val loader by lazy { AdSources.PlacementLoader(unitId(), unitId()) }

        fun getValue(): AdSources.PlacementLoader = loader
    }
}
