package td

/**
 * The family ads of one placement type (for example "ad_icon_home_recently"), parsed from its
 * remote config list; interval is the flip interval in seconds.
 */
data class VoAdArea(
    val interval: Int,
    val type: String,
    val list: ArrayList<VoAdItem>,
)
