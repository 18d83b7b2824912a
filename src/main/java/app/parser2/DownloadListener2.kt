package app.parser2

import app.storage.FileHolder
import com.synerix.android.downloader.scaffold.common.exception.DownloadFailException
import java.util.concurrent.ConcurrentHashMap

/**
 * Callbacks of one download task, each naming the task and the URL it fetches. A listener that
 * needs only progress extends downloader.listener.AbstractDownloadListener; several are joined by
 * downloader.listener.CompositeDownloadListener.
 */
interface DownloadListener2 {

    fun onStart(taskId: String, downloadUrl: String, size: Long, outputTarget: FileHolder)

    fun onPause(taskId: String, downloadUrl: String)

    fun onResume(index: Int, taskId: String, downloadUrl: String, size: Long)

    fun onFail(taskId: String, downloadUrl: String, e: DownloadFailException?)

    /**
     * specProgressInfoMap holds one Triple per part of the task, keyed by the part's index.
     */
    fun onProgress(
        bytes: Long,
        total: Long,
        speedBytesPerSec: Long,
        elapsedMillis: Long,
        downloadUrl: String,
        taskId: String,
        specProgressInfoMap: ConcurrentHashMap<Int, Triple<Long, Long, Long>>
    )

    fun onRetry(index: Int, taskId: String, downloadUrl: String)

    fun onComplete(taskId: String, downloadUrl: String)
}
