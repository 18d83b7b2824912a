package ads

/**
 * The ad placements configured for this run, by placement code (a banner code such as
 * "ad_banner_preview_dialog"). The ad SDK is a stand-in here, so no placement is configured unless
 * one is registered, and screens then show no ad slot.
 */
object AdConfigHolder {
    private val placements = HashMap<String, Any>()

    /** The placement configured under [code], or null when there is none. */
    fun find(code: String): Any? = synchronized(placements) { placements[code] }
}
