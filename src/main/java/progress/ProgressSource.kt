package progress

import app.download.DownloadState

/** The log message of a toolbar download's progress (kind 2). */
class ProgressSource(val progress: Float, val kind: Int, val state: DownloadState) : () -> Any? {
    override fun invoke(): Any? = "download $state, progress $progress"
}
