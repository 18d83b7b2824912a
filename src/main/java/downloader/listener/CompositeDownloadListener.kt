/*
 * Fans every DownloadListener2 callback out to a fixed list of listeners, passing the same
 * arguments to each in list order. With an empty list, every call does nothing. An exception
 * thrown by one listener propagates out of forEach, so the listeners after it miss that event.
 */
package downloader.listener

import app.parser2.DownloadListener2
import app.storage.FileHolder
import com.synerix.android.downloader.scaffold.common.exception.DownloadFailException
import java.util.concurrent.ConcurrentHashMap

internal class CompositeDownloadListener(
    private val listeners: List<DownloadListener2>
) : DownloadListener2 {

    override fun onDownloadSuccess(
        taskId: String,
        downloadUrl: String,
        fileSize: Long,
        outputTarget: FileHolder
    ) {
        // Every event goes to every listener, with no filtering by taskId or downloadUrl.
        listeners.forEach { it.onDownloadSuccess(taskId, downloadUrl, fileSize, outputTarget) }
    }

    override fun onDownloadStart(taskId: String, downloadUrl: String) {
        listeners.forEach { it.onDownloadStart(taskId, downloadUrl) }
    }

    override fun onSpeedReport(event: Int, taskId: String, downloadUrl: String, bytesPerSec: Long) {
        listeners.forEach { it.onSpeedReport(event, taskId, downloadUrl, bytesPerSec) }
    }

    override fun onDownloadFailed(taskId: String, downloadUrl: String, downloadFailure: DownloadFailException) {
        listeners.forEach { it.onDownloadFailed(taskId, downloadUrl, downloadFailure) }
    }

    /**
     * The same specProgressInfoMap instance goes to every listener, so any change one listener
     * makes to it is visible to the listeners called after it.
     */
    override fun onProgress(
        bytes: Long,
        total: Long,
        speedBytesPerSec: Long,
        elapsedMillis: Long,
        downloadUrl: String,
        taskId: String,
        specProgressInfoMap: ConcurrentHashMap<*, *>
    ) {
        listeners.forEach {
            it.onProgress(
                bytes,
                total,
                speedBytesPerSec,
                elapsedMillis,
                downloadUrl,
                taskId,
                specProgressInfoMap
            )
        }
    }

    override fun onDownloadWaiting(event: Int, taskId: String, downloadUrl: String) {
        listeners.forEach { it.onDownloadWaiting(event, taskId, downloadUrl) }
    }

    override fun onDownloadRestart(taskId: String, downloadUrl: String) {
        listeners.forEach { it.onDownloadRestart(taskId, downloadUrl) }
    }
}
