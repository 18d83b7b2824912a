package app.registry

import adunits.BaseAd

/** A platform's ad units by id, and the modules that serve an ad unit at a layout. */
interface PluginLookup {
    val adUnits: Map<String, BaseAd>?

    fun findModules(adUnitId: String, layoutType: String?): List<BaseAd>
}
