package app.storage

/** What a finished CacheTask reports: its url, the bytes it holds, and where it wrote them. */
class TaskResult(
    val taskId: String,
    val url: String,
    val length: Long,
    val fileHolder: FileHolder?,
)
