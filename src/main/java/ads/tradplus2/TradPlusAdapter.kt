/*
 * Connects the TradPlus SDK to the app's AdManager. reportEvent reads the app id from SpConfig,
 * registers an init listener that wraps the caller's ParserTask, and then starts the SDK with the
 * application context. Ad units get BannerAdWrapper loaders, and tag maps are passed to
 * SegmentUtils as custom data. The cached-ads map is built lazily the first time it is requested.
 */
package ads.tradplus2

import app.ads.banner.BannerAdWrapper
import app.ads.bootstrap.LazyPair
import app.ads.core.AdManager
import loader.AdLoader
import app.ads.network.AdNetwork
import provider.ProviderContext
import slot.AdSlotConfig
import ads.tradplus2.TradPlusInitListener as TaggedDelegate
import app.config.SpConfig
import app.init.LazyMapInitializer
import app.parser.ParserTask
import app.support2.unsafeLazy
import com.android.now.appcontext.AppContextHolder
import com.tradplus.ads.base.util.SegmentUtils
import com.tradplus.ads.open.TradPlusSdk

class TradPlusAdapter(
    providerContext: ProviderContext,
    componentFactory: LazyPair,
) : AdManager(providerContext, componentFactory) {
    /** The bootstrap's form: its component registry comes untyped (LazyValueFactory 15). */
    constructor(providerContext: ProviderContext, componentFactory: Any?) : this(providerContext, componentFactory as LazyPair)

    private val loadedAds = ArrayList<Any>()
    private val segmentMap = HashMap<String, Any?>()
    /**
     * Built on first read through getCachedAds rather than at construction.
     */
    private val lazyMap: HashMap<String, Any> by unsafeLazy(LazyMapInitializer(this, 28))
    override fun getCachedAds(): HashMap<String, Any> {
        return lazyMap
    }

    override fun reportEvent(callback: ParserTask) {
        val appId = SpConfig.string("tradplus.sdk.appId")
        // The listener is registered before initSdk so that the SDK's init outcome reaches the
        // callback.
        TradPlusSdk.setTradPlusInitListener(TaggedDelegate(callback, 12))
        TradPlusSdk.initSdk(AppContextHolder.appContext, appId)
    }

    override fun getPlatform(): AdNetwork {
        return AdNetwork.TradPlus
    }

    override fun onAdsLoaded(tags: HashMap<String, String>) {
        // The tags are handed to the SDK as-is; this adapter keeps no copy of them.
        SegmentUtils.initCustomMap(tags)
    }

    override fun createAd(unitId: String, config: AdSlotConfig): AdLoader {
        return BannerAdWrapper(unitId, config, 1)
    }

    override fun onReset() {
        segmentMap.clear()
        segmentMap.putAll(emptyMap())
    }
}
