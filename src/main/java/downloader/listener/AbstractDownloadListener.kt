package downloader.listener

import app.parser2.DownloadListener2
import app.storage.FileHolder
import com.synerix.android.downloader.scaffold.common.exception.DownloadFailException

/**
 * The lifecycle callbacks are final no-ops, so subclasses cannot override them and implement only
 * the members left open, such as onProgress.
 */
internal abstract class AbstractDownloadListener : DownloadListener2 {

    final override fun onStart(
        taskId: String,
        downloadUrl: String,
        size: Long,
        outputTarget: FileHolder
    ) {
    }

    final override fun onPause(taskId: String, downloadUrl: String) {
    }

    final override fun onResume(index: Int, taskId: String, downloadUrl: String, size: Long) {
    }

    final override fun onFail(taskId: String, downloadUrl: String, e: DownloadFailException?) {
    }

    final override fun onRetry(index: Int, taskId: String, downloadUrl: String) {
    }

    final override fun onComplete(taskId: String, downloadUrl: String) {
    }

}
