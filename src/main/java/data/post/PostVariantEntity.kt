/*
 * Describes one media variant of a post: its URLs, type, size, duration, saved location and
 * quality. The cache and usage fields are declared in the class body, so equals, hashCode and copy
 * ignore them.
 */
package data.post

import app.media.MediaType
import kotlin.math.min

data class PostVariantEntity(
    val resourceUrl: String,
    val originUrl: String,
    val thumbnailUrl: String?,
    val parentUrl: String?,
    val mediaType: MediaType,
    val width: Int,
    val height: Int,
    val durationMs: Long,
    val savedUri: String? = null,
    val fileSize: Long = 0,
    // A field for the history's sort (DownloadTimeComparator); getCreatedAt below.
    @JvmField
    val createdAt: Long = 0,
    val videoId: String?,
    val qualityValue: Int = 0,
    val attachAudioUrl: String? = null
) {
    var cacheState: String = "unknown"

    var localPath: String? = ""

    var lastUsedAt: Long = -1

    fun getEffectiveQuality(): Int {
        // A qualityValue of zero or less falls back to the shorter side, so a 1920x1080 variant
        // reports 1080.
        return qualityValue.takeIf { it > 0 } ?: min(width, height)
    }

    /**
     * Gives labels such as 1080P.
     */
    fun getQualityLabel(): String = "${getEffectiveQuality()}P"

    fun getCreatedAt(): Long = createdAt

    /** 仅表明 mediaType 是 photo，不能表明是静态图片 */
    val isPhoto: Boolean
        get() = mediaType.contains(MediaType.PHOTO)
    val isVideo: Boolean
        get() = mediaType.contains(MediaType.VIDEO)
    val isAnimated: Boolean
        get() = mediaType.contains(MediaType.ANIMATED)
}
