package downloader.listener

import app.parser2.DownloadListener2
import app.storage.FileHolder
import com.synerix.android.downloader.scaffold.common.exception.DownloadFailException
import java.util.concurrent.ConcurrentHashMap

/**
 * Fans each callback out to every listener in list order. An exception thrown by one listener
 * stops the later listeners from getting that event.
 */
internal class CompositeDownloadListener(
    private val listeners: List<DownloadListener2>
) : DownloadListener2 {

    override fun onStart(
        taskId: String,
        downloadUrl: String,
        size: Long,
        outputTarget: FileHolder
    ) {
        listeners.forEach { it.onStart(taskId, downloadUrl, size, outputTarget) }
    }

    override fun onPause(taskId: String, downloadUrl: String) {
        listeners.forEach { it.onPause(taskId, downloadUrl) }
    }

    override fun onResume(index: Int, taskId: String, downloadUrl: String, size: Long) {
        listeners.forEach { it.onResume(index, taskId, downloadUrl, size) }
    }

    override fun onFail(taskId: String, downloadUrl: String, e: DownloadFailException?) {
        listeners.forEach { it.onFail(taskId, downloadUrl, e) }
    }

    override fun onProgress(
        bytes: Long,
        total: Long,
        speedBytesPerSec: Long,
        elapsedMillis: Long,
        downloadUrl: String,
        taskId: String,
        specProgressInfoMap: ConcurrentHashMap<Int, Triple<Long, Long, Long>>
    ) {
        // Every listener gets the same progress map instance, so a change made by one listener is
        // seen by the listeners after it.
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

    override fun onRetry(index: Int, taskId: String, downloadUrl: String) {
        listeners.forEach { it.onRetry(index, taskId, downloadUrl) }
    }

    override fun onComplete(taskId: String, downloadUrl: String) {
        listeners.forEach { it.onComplete(taskId, downloadUrl) }
    }
}
