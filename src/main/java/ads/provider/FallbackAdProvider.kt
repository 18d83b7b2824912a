package ads.provider

import adconfig.AdUnitConfig
import app.ads3.AdConfigProvider
import app.dispatch.ActionDispatcher

/*
 * Stand-in for the app's fallback ad provider, the second ad network behind AdMob (its SDK is not
 * served by any registry). It keeps that network's ad units and builds one loader stand-in per unit;
 * no SDK is started and no ad loads.
 */

/** The fallback network: [adConfigs] are its built-in ad units (AdConfigProvider 15), keyed by unit id. */
class FallbackAdProvider {

    @Suppress("UNCHECKED_CAST")
    val adConfigs: Map<String, AdUnitConfig> by lazy(AdConfigProvider(15) as () -> Map<String, AdUnitConfig>)

    /** One loader per unit with an id (ActionDispatcher kind 19). */
    @Suppress("UNCHECKED_CAST")
    val ads: HashMap<Any?, Any> by lazy(ActionDispatcher(this, 19) as () -> HashMap<Any?, Any>)
}
