package app.download2

import app.cache.CacheSource
import app.settings.TaskSettingsFactory
import file.save.FileSaver
import parsing.ParserFactory

/**
 * Builds a new service each time it is invoked, chosen by the fixed index: 0 gives FileSaver, 1
 * CacheSource, 2 ProgressListener, and any other value ParserFactory.
 */
class ServiceFactory(private val owner: DownloadProcessor, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> FileSaver(owner.label) {}
        1 -> {
            val downloaderCore = owner.downloaderCore
            // Reads the owner's lazy config value at invoke time.
            val value = owner.downloadConfig.value
            val taskSettings = TaskSettingsFactory.create()

            CacheSource(owner.appContext, downloaderCore, value, taskSettings)
        }

        2 -> ProgressListener(owner)

        else -> ParserFactory(owner.httpClient.value)
    }
}
