package admob

import adconfig.AdUnitConfig
import app.ads3.AdConfigProvider
import app.dispatch.ActionDispatcher

/*
 * Stand-in for the app's AdMob ad provider, which runs over the Google Mobile Ads SDK (not served by
 * any registry; its types are stand-ins in stubs/). It keeps the AdMob ad units and builds one loader
 * stand-in per unit; no SDK is started and no ad loads.
 */

/**
 * The AdMob platform: [adConfigs] are its built-in ad units (AdConfigProvider 3), keyed by unit id.
 * The bootstrap passes its platform context and component registry, which the stand-in does not
 * read, and fills [testDeviceIds].
 */
class AdMobProvider(providerContext: Any?, componentFactory: Any?) {

    /** Device ids the bootstrap registers as AdMob test devices. */
    val testDeviceIds = ArrayList<String>()

    @Suppress("UNCHECKED_CAST")
    val adConfigs: Map<String, AdUnitConfig> by lazy(AdConfigProvider(3) as () -> Map<String, AdUnitConfig>)

    /** One native or full-screen loader per unit with an id (ActionDispatcher kind 3). */
    @Suppress("UNCHECKED_CAST")
    val ads: HashMap<Any?, Any> by lazy(ActionDispatcher(this, 3) as () -> HashMap<Any?, Any>)
}
