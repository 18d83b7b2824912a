package app.flow

import com.synerix.android.appcontext.AppContextHolder
import com.bumptech.glide.AnalyticsEvents

/**
 * type 0 returns a log message, 1 a MediaFileMover, 2 a ClipboardWatcher; any other value posts an
 * event and returns Unit.
 */
class DownloadSetup(private val repository: PostDownloadManager, private val type: Int) : () -> Any {
    override operator fun invoke(): Any =
        when (type) {
            0 -> {
                "startServiceIfHasDownloading: downloading tasks: " +
                    "${repository.downloader.taskRepository().downloadingTasks.value.size}"
            }
            1 -> {
                MediaFileMover(AppContextHolder.appContext, repository)
            }
            2 -> {
                val parser = repository.postInfoLoader
                ClipboardWatcher(
                    repository,
                    parser::canHandleUrl
                )
            }
            else -> {
                AnalyticsEvents.postAnalyticsEvent()
                Unit
            }
        }
}
