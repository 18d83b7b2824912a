package topon

import app.ads.banner.BannerAdWrapper
import app.ads.bootstrap.LazyPair
import app.ads.core.AdManager
import app.ads.network.AdNetwork
import app.parser.ParserTask
import loader.AdLoader
import provider.ProviderContext
import slot.AdSlotConfig

/**
 * The TopOn platform's ad manager (app/ads/bootstrap AdManager.createPlatform's "TopOn", given the
 * bootstrap's component registry, LazyValueFactory 15): its banners are TopOn banner views
 * (BannerAdWrapper kind 0); no TopOn ad unit is in the source, so it keeps none.
 */
class TopOnProvider(providerContext: ProviderContext, componentFactory: Any?) : AdManager(providerContext, componentFactory as LazyPair) {

    override fun createAd(adUnitId: String, config: AdSlotConfig): AdLoader = BannerAdWrapper(adUnitId, config, 0)

    /** The SDK (a stand-in, see stubs/) is ready at once, so the start's task runs now. */
    override fun reportEvent(event: ParserTask) {
        event.invoke()
    }

    override fun getPlatform(): AdNetwork = AdNetwork.TopOn
}
