package td

/**
 * One cross-promotion ("family") ad of a remote ad list entry: the promoted app's id, icon, store
 * url, type, name, description, call to action, image and sort order.
 */
data class VoAdItem(
    val adId: String,
    val icon: String,
    val url: String,
    val type: String,
    val name: String,
    val desc: String,
    val cta: String,
    val image: String,
    val sort: Int,
)
