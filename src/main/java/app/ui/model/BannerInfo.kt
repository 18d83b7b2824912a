/*
 * Holds optional image, video and redirect URLs for one banner.
 */
package app.ui.model

data class BannerInfo(
    val imageUrl: String?,
    val videoUrl: String?,
    val redirectUrl: String?,
)
