package app.download2

import downloader.listener.AbstractDownloadListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Passes each progress callback to the owner's status tracker. It ignores elapsed, taskId and the
 * spec map.
 */
internal class ProgressListener(private val owner: DownloadProcessor) : AbstractDownloadListener() {

    override fun onProgress(
        bytesCached: Long,
        totalBytes: Long,
        speed: Long,
        elapsed: Long,
        downloadUrl: String,
        taskId: String,
        specProgressInfoMap: ConcurrentHashMap<*, *>
    ) {
        // updateProgress takes totalBytes before bytesCached, the reverse of the callback's order.
        owner.statusTracker.updateProgress(totalBytes, bytesCached, speed, downloadUrl)
    }
}
