package admob

import adconfig.AdUnitConfig
import app.ads.admob.AdMobBannerAd
import app.ads.bootstrap.LazyPair
import app.ads.core.AdManager
import app.ads.network.AdNetwork
import app.ads3.AdConfigProvider
import app.dispatch.ActionDispatcher
import app.parser.ParserTask
import loader.AdLoader
import provider.ProviderContext
import slot.AdSlotConfig

/*
 * Stand-in for the app's AdMob ad provider, which runs over the Google Mobile Ads SDK (not served by
 * any registry; its types are stand-ins in stubs/). It keeps the AdMob ad units and builds one loader
 * stand-in per unit; no SDK is started and no ad loads through them (the full-screen placements load
 * through AdSources, the banners through PlacementBanner).
 */

/**
 * The AdMob platform's ad manager (app/ads/bootstrap AdManager.createPlatform's "Admob"): [adConfigs]
 * are its built-in ad units (AdConfigProvider 3), keyed by unit id. The bootstrap passes its platform
 * context and component registry (LazyValueFactory 15) and fills [testDeviceIds].
 */
class AdMobProvider(providerContext: ProviderContext, componentFactory: Any?) :
    AdManager(providerContext, componentFactory as LazyPair) {

    /** Device ids the bootstrap registers as AdMob test devices. */
    val testDeviceIds = ArrayList<String>()

    @Suppress("UNCHECKED_CAST")
    val adConfigs: Map<String, AdUnitConfig> by lazy(AdConfigProvider(3) as () -> Map<String, AdUnitConfig>)

    /** One native or full-screen loader per unit with an id (ActionDispatcher kind 3). */
    @Suppress("UNCHECKED_CAST")
    val adLoaders: HashMap<Any?, Any> by lazy(ActionDispatcher(this, 3) as () -> HashMap<Any?, Any>)

    /** An AdMob banner of the unit [adUnitId]. */
    override fun createAd(adUnitId: String, config: AdSlotConfig): AdLoader = AdMobBannerAd(adUnitId, config)

    /** The SDK (a stand-in, see stubs/) is ready at once, so the start's task runs now. */
    override fun reportEvent(event: ParserTask) {
        event.invoke()
    }

    override fun getPlatform(): AdNetwork = AdNetwork.Admob
}
