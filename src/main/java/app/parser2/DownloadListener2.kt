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

    /** The task begins fetching. */
    fun onDownloadStart(taskId: String, downloadUrl: String)

    /** A failed read is tried again from what is already cached. */
    fun onDownloadRestart(taskId: String, downloadUrl: String)

    fun onDownloadWaiting(event: Int, taskId: String, downloadUrl: String)

    /** The file is complete: fileSize bytes written to outputTarget. */
    fun onDownloadSuccess(taskId: String, downloadUrl: String, fileSize: Long, outputTarget: FileHolder)

    fun onDownloadFailed(taskId: String, downloadUrl: String, downloadFailure: DownloadFailException)

    fun onSpeedReport(event: Int, taskId: String, downloadUrl: String, bytesPerSec: Long)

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
        specProgressInfoMap: ConcurrentHashMap<*, *>
    )
}
