package app.download2

import downloader.listener.AbstractDownloadListener
import java.util.concurrent.ConcurrentHashMap

class ProgressListener(private val owner: DownloadProcessor) : AbstractDownloadListener() {

    override fun onProgress(
        totalBytes: Long,
        bytesCached: Long,
        elapsed: Long,
        speed: Long,
        downloadUrl: String,
        taskId: String,
        specProgressInfoMap: ConcurrentHashMap<*, *>
    ) {
        // Forwards only totals, cached bytes, speed and URL; elapsed, taskId and the map are
        // dropped.
        owner.getStatusTracker().updateProgress(totalBytes, bytesCached, speed, downloadUrl)
    }
}
