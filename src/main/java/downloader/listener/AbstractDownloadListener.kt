/*
 * Implements the start, waiting, restart, speed, success and failure callbacks of
 * DownloadListener2 as final no-ops. Subclasses cannot override them and supply only onProgress,
 * which is left unimplemented here.
 */
package downloader.listener

import app.parser2.DownloadListener2
import app.storage.FileHolder
import com.synerix.android.downloader.scaffold.common.exception.DownloadFailException

internal abstract class AbstractDownloadListener : DownloadListener2 {

    final override fun onDownloadSuccess(
        taskId: String,
        downloadUrl: String,
        fileSize: Long,
        outputTarget: FileHolder
    ) {
    }

    final override fun onDownloadStart(taskId: String, downloadUrl: String) {
    }

    final override fun onSpeedReport(event: Int, taskId: String, downloadUrl: String, bytesPerSec: Long) {
    }

    final override fun onDownloadFailed(taskId: String, downloadUrl: String, downloadFailure: DownloadFailException) {
    }

    final override fun onDownloadWaiting(event: Int, taskId: String, downloadUrl: String) {
    }

    final override fun onDownloadRestart(taskId: String, downloadUrl: String) {
    }

}
