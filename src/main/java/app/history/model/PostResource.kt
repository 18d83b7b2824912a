package app.history.model

import app.batch3.ResourceBadge
import app.download.DownloadState
import android.text.format.Formatter
import app.download2.DownloadingInfoItem
import com.android.now.appcontext.AppContextHolder
import data.post.PostVariantWithPostInfo

/**
 * One entry of the download history: a post's variants (each with its post) and, while it is
 * downloaded, the progress of that download. error is the failure of the last attempt.
 */
data class PostResource(
    val items: List<PostVariantWithPostInfo>,
    val error: Throwable? = null,
    val download: DownloadingInfoItem? = null,
    val checked: Boolean = false,
    /** Set on the family ad row (ad_item_download_list) the history tabs show as their third row. */
    val badge: ResourceBadge? = null,
) {
    /** The family ad row of a tab, as MediaTypeAdInserter builds it (mask as the compiled call passes it). */
    constructor(items: List<PostVariantWithPostInfo>, error: Throwable?, download: DownloadingInfoItem?, badge: ResourceBadge, mask: Int) :
        this(items, error, download, false, badge)

    /*
     * The first variant and its post; the entry stands for it in lists. The history's compiled
     * steps (MediaTypeAdInserter, DownloadTimeComparator) read it, the size and extra as fields,
     * under these names.
     */
    @JvmField
    val variantInfo: PostVariantWithPostInfo? = items.firstOrNull()

    @JvmField
    val postInfo: PostVariantWithPostInfo? = variantInfo

    /** The size of the entry's file, the key of every sort but DownloadTime. */
    @JvmField
    val timestamp: Long? = variantInfo?.postVariant?.fileSize

    /** Set on a copy by the video tab's step from its entry; nothing reads it. */
    @JvmField
    var extra: Any? = null

    fun getVariantInfo(): PostVariantWithPostInfo? = variantInfo

    /** The key the entry is selected by. */
    val id: String
        get() = key()

    /** Every variant has a saved file. */
    val isFinished: Boolean
        get() = items.isNotEmpty() && items.all { it.hasSavedUri }

    val isFailed: Boolean
        get() = error != null || download?.stateType == DownloadState.Failed

    /** The download's progress; an entry that is not being downloaded reads as nothing done. */
    val status: DownloadingInfoItem
        get() = download ?: DownloadingInfoItem.EMPTY

    /** The post's author, or empty. */
    fun authorText(): String = variantInfo?.post?.author.orEmpty()

    /** The post's text, or empty. */
    fun descriptionText(): String = variantInfo?.post?.let { it.desc ?: it.title }.orEmpty()

    /** What has come in of the download, as "1.2 MB / 4.0 MB", and its speed while it runs. */
    fun downloadInfoText(): String {
        val context = AppContextHolder.appContext
        val total = if (status.totalBytes > 0L) " / " + Formatter.formatShortFileSize(context, status.totalBytes) else ""
        val speed = status.getSpeedText().let { if (it.isEmpty()) "" else "  $it" }
        return Formatter.formatShortFileSize(context, status.bytesCached) + total + speed
    }

    fun key(): String = variantInfo?.postVariant?.resourceUrl.orEmpty()

    /** No task for the downloading list: an entry with no variant left, or whose files are all saved. */
    fun isInvalid(): Boolean = items.isEmpty() || isFinished

    companion object {
        /** copy(checked = checked), as the compiled steps call the data class's copy with its defaults. */
        @JvmStatic
        fun `copy$default`(resource: PostResource, error: Throwable?, download: DownloadingInfoItem?, checked: Boolean, mask: Int): PostResource =
            resource.copy(checked = checked)
    }
}
