package td

/**
 * The family ads of one placement type (for example "ad_icon_home_recently"), parsed from its
 * remote config list; interval is the flip interval in seconds. The ad flipper (app.ads2.AdFlipper)
 * reads it as a placement: ads, and items() in their sort order.
 */
data class VoAdArea(
    val interval: Int,
    val type: String,
    val list: ArrayList<VoAdItem>,
) {
    val ads: List<VoAdItem>
        get() = list

    fun items(): List<VoAdItem> = list.sortedBy { it.sort }
}
