package plugin

import adconfig.AdType

/**
 * An ad unit's module as a platform's ad manager keeps it: its unit and type, the placement it last
 * served, whether it is active and its info (which a finished SDK load tests to reset it).
 */
abstract class PluginModule(val adUnitId: String, val adType: AdType) {
    @JvmField var active = false
    @JvmField var info: Any? = null
    var placement: String? = null

    fun isValidFor(layoutType: String?): Boolean = true

    fun recordPlacement(layoutType: String) {
        placement = layoutType
    }

    companion object {
        /** Resets [module]'s loaded state ([mask]: the compiled default-argument mask). */
        @JvmStatic
        fun reset(module: PluginModule, state: Any?, mask: Int) {
            module.active = false
            module.info = state
        }

        /** Releases [module]: it is no longer active and keeps no info. */
        @JvmStatic
        fun release(module: PluginModule) = reset(module, null, 0)
    }
}
