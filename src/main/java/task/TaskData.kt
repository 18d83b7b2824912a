package task

import app.download.DownloadState
import app.download2.DownloadingInfoItem
import app.history.model.PostResource

/**
 * A download as the app.x download service (CustomMediaDownloadService) reads it: one
 * PostResource of the post repository, with its download record and its media's entry.
 */
class TaskData(val resource: PostResource) {
    val record = Record(resource.status)

    val mediaInfo = MediaInfo(Entry(resource.variantInfo?.postVariant?.thumbnailUrl))

    fun isFinished(): Boolean = resource.isFinished

    /** The download's state and progress (0 to 1). */
    class Record(val info: DownloadingInfoItem) {
        val state: DownloadState
            get() = info.stateType

        fun progress(): Float = info.getProgress()
    }

    class MediaInfo(val entry: Entry)

    /** The media entry: its thumbnail's url. */
    class Entry(val thumbnail: String?)
}
