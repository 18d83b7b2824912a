package app.history.model

import app.download.DownloadState
import app.download2.DownloadingInfoItem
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
) {
    /** The first variant and its post; the entry stands for it in lists. */
    val variantInfo: PostVariantWithPostInfo?
        get() = items.firstOrNull()

    /** Every variant has a saved file. */
    val isFinished: Boolean
        get() = items.isNotEmpty() && items.all { it.hasSavedUri }

    val isFailed: Boolean
        get() = error != null || download?.stateType == DownloadState.Failed

    fun key(): String = variantInfo?.postVariant?.resourceUrl.orEmpty()

    /** An entry with no variant left stands for nothing the lists can show. */
    fun isInvalid(): Boolean = items.isEmpty()
}
