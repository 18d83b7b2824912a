package progress

import status.DownloadStatus

/** Progress of one download task, or the sum over several (DownloadUtils.aggregateTasks). */
data class TaskProgress(
    val taskIds: List<String>,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val speedBytes: Long,
    val status: DownloadStatus,
    val error: String?,
) {
    companion object {
        val EMPTY = TaskProgress(emptyList(), 0L, 0L, 0L, DownloadStatus.Downloading, null)
    }
}
