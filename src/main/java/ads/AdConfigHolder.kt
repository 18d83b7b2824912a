package ads

import ads.data.FamilyAdData
import app.state.FamilyAdManager
import td.VoAdArea

/**
 * The family (cross-promotion) ad placements by type (a banner code such as
 * "ad_banner_preview_dialog"): the ad areas App parses from remote config into
 * FamilyAdManager.adAreas. A type with no ads counts as not configured, and screens then show no ad
 * slot.
 */
object AdConfigHolder {

    /** The placement configured under [code], or null when there is none. */
    fun find(code: String): VoAdArea? = FamilyAdManager.adAreas[code]?.takeIf { it.ads.isNotEmpty() }

    /** The first ad (in its sort order) of the placement configured under [code], or null. */
    @JvmStatic
    fun findAd(code: String): FamilyAdData? = find(code)?.items()?.firstOrNull()
}
