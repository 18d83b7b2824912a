package post

import app.download.DownloadState
import app.flow.isInPrivateFolder
import app.media.MediaType
import app.download2.DownloadingInfoItem
import app.services2.ServiceLocator
import data.post.PostEntity
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo

/** A post's media item as the player's toolbar reads it: a variant with its post. */
typealias PostMediaItem = PostVariantWithPostInfo

/** Saved on the device: the variant has a saved uri. */
fun PostMediaItem.isDownloaded(): Boolean = hasSavedUri

val PostMediaItem.variant: PostVariantEntity?
    get() = postVariant

fun PostVariantEntity.isVideo(): Boolean = isVideo

/** The item's download as the downloader tracks it (no download yet: nothing cached). */
val PostMediaItem.task: DownloadTask
    get() = DownloadTask(ServiceLocator.getPostRepository().downloader.statusTracker.itemsFlow.value[resourceUrl()] ?: DownloadingInfoItem.EMPTY)

class DownloadTask(val info: DownloadingInfoItem) {
    val state: DownloadState
        get() = info.stateType

    fun progress(): Float = info.getProgress()

    fun progressPercent(): Float = info.getProgressPercent().toFloat()
}

/** The item's download, as the player's download progress reads it. */
val PostMediaItem.downloadInfo: DownloadTask
    get() = task

/** A post's item as the player's more-menu reads it. */
typealias PostItem = app.history.HistoryItem

/** The site an item came from, as analytics names it: the post's page. */
fun PostItem.site(): String = originUrl()

val PostMediaItem.mediaType: MediaType
    get() = postVariant.mediaType

fun MediaType.matches(other: MediaType): Boolean = contains(other)

/** The item's file lies in the private folder. */
fun PostMediaItem.isPrivate(): Boolean = isInPrivateFolder(this)

/** The item's saved files. */
val PostMediaItem.files: List<String>
    get() = listOfNotNull(postVariant.savedUri)

val PostMediaItem.postWithInfo: PostMediaItem
    get() = this

val PostMediaItem.postInfo: PostEntity?
    get() = post

/** The post's text. */
val PostEntity.text: String?
    get() = desc
