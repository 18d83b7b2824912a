package app.ads.bootstrap

import adconfig.AdConfigs
import adconfig.AdSwitch
import adunits.BaseAd
import ads.cooling.AdCooling
import ads.cooling.FeatureGates
import app.billing2.VipBillingManager
import app.ui.RemoteConfigProvider
import com.synerix.android.downloader.scaffold.common.advert.config.AdCoolingBean
import com.synerix.android.downloader.scaffold.common.advert.config.AdShowBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/*
 * The ad bootstrap's entry points: the splash's open interstitial and the download interstitial,
 * loaded from the ad sources (AdSources; the ad SDKs are stand-ins in stubs/, which answer with a
 * placeholder ad) and shown where the placement's gates let them.
 */

/** The ad bootstrap as the splash, the download tip and the download action call it. */
object AdBootstrap {

    /** The ad platform the bootstrap chose, as the providers are looked up by. */
    class Settings(val providerName: String)

    @Volatile
    private var initialized = false

    /** Reads the cooling rules of the placements (remote config, else the built-in ones) once. */
    fun ensureInitialized() {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            @Suppress("UNCHECKED_CAST")
            val cooling = RemoteConfigProvider(24).invoke() as Map<String, AdCoolingBean>
            AdCooling.storeLazy.value.putAll(cooling)
            initialized = true
        }
    }

    /** The placements' show switches (the advert show config). */
    @Suppress("UNCHECKED_CAST")
    fun config(): List<AdShowBean>? = FeatureGates.interstitialFlag.value as List<AdShowBean>?

    fun settings(): Settings = Settings(AdSources.sourceKeys().first())

    /** The source of [providerName], or null when it has no ad unit for [placement]. */
    fun findProvider(providerName: String, placement: String): AdSources.PlacementLoader? =
        AdSources.findLoader(providerName, placement)

    /**
     * Whether the gates refuse [placement] now (true means block): a VIP user or an ad-free period,
     * ads switched off, the feature gates of the flavour (a first launch today from one of their
     * countries, FeatureGates), the placement off in [config], or its cooling (AdCooling: total,
     * daily, count and time limits) not over.
     */
    fun matches(config: List<AdShowBean>?, placement: String, ignoreShowConfig: Boolean, ignoreCooling: Boolean): Boolean {
        ensureInitialized()
        if (VipBillingManager.isVip() || AdConfigs.isAdFreePeriod() || AdSwitch.isDisabled()) return true
        if (FeatureGates.isFbdEligible() || FeatureGates.isPtdEligible() || FeatureGates.isXdEligible() || FeatureGates.isXdWhitelisted()) return true
        if (!ignoreShowConfig && config?.firstOrNull { it.placement == placement }?.isShow != true) return true
        return !ignoreCooling && !AdCooling.isAdAllowed(placement)
    }

    /**
     * Loads the open (interstitial) ad of the splash from the sources in turn; null when none
     * loads. A loaded ad shows shortly after, on the screen then on top (OpenAdDelayedLoader).
     */
    suspend fun loadOpenAd(): Any? {
        if (matches(config(), "OpenInterstitialAd", false, true)) return null
        val ad: BaseAd = OpenAdLoader.load() ?: return null
        MainScope().launch { OpenAdDelayedLoader.load() }
        return ad
    }

    /**
     * Shows the interstitial of the placement on [activity]'s screen when its gates let it and an ad
     * is loaded (a load is started when none is), and tells whether it showed.
     */
    fun canShow(activity: android.app.Activity, placement: String): Boolean = showInterstitial(activity, placement)

    /** Shows the interstitial of the placement if the gates let it and one is loaded; tells whether it showed. */
    fun showInterstitial(context: android.content.Context, placement: String): Boolean {
        if (matches(config(), placement, false, false)) return false
        val key = settings().providerName
        if (!AdSources.hasAd(key)) AdSources.findLoader(key, placement)?.start(placement) {}
        val ad = AdSources.findAd(key, placement) ?: return false
        return if (ad is AdSources.AdMobInterstitial && context is android.app.Activity) ad.showOn(context, placement) else ad.showAd(placement)
    }
}
