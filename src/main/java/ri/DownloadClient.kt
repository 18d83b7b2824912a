package ri

import app.parser2.CacheManager
import app.storage.FileTarget
import java.io.File

/**
 * The download steps' access to the download engine.
 */
class DownloadClient(private val core: CacheManager) {

    /**
     * Downloads [url] into [target] as task [taskId]; throws when the engine fails.
     */
    suspend fun download(url: String, taskId: String, target: File): File {
        target.parentFile?.mkdirs()
        core.startTask(url, taskId, FileTarget(target))
        return target
    }
}
