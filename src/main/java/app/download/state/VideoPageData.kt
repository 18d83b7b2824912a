/*
 * Holds one video's page fields, of which only postUrl may be null.
 */
package app.download.state

data class VideoPageData(
    val thumbnail: String,
    val downloadUrl: String,
    val viewCount: Long,
    val width: Int,
    val height: Int,
    val id: String,
    val postUrl: String?,
)
