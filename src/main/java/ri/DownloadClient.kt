package ri

import app.parser2.CacheManager
import downloader.listener.AbstractDownloadListener
import app.storage.FileTarget
import java.io.File

/**
 * The download steps' access to the download engine; [listener] hears each task's progress.
 */
class DownloadClient internal constructor(
    private val core: CacheManager,
    private val listener: AbstractDownloadListener? = null,
) {

    /**
     * Downloads [url] into [target] as task [taskId]; throws when the engine fails.
     */
    suspend fun download(url: String, taskId: String, target: File): File {
        target.parentFile?.mkdirs()
        core.startTask(url, taskId, FileTarget(target), listener = listener)
        return target
    }
}
