/*
 * Acts as a no-argument function whose result depends on type. A type of 0 gives a log message
 * with the count of tracked download items, and 1 gives a MediaFileMover. A type of 2 gives a
 * ClipboardWatcher limited to URLs that postInfoLoader.isTwitterUrl accepts. Any other value posts
 * an analytics event and returns Unit.
 */
package app.flow

import com.android.now.appcontext.AppContextHolder
import com.bumptech.glide.AnalyticsEvents

class DownloadSetup(private val repository: PostDownloadManager, private val type: Int) : () -> Any {
    override operator fun invoke(): Any =
        when (type) {
            0 -> {
                "startServiceIfHasDownloading: downloading tasks: " +
                    "${repository.downloader.statusTracker.itemsFlow.value.size}"
            }
            1 -> {
                MediaFileMover(AppContextHolder.appContext)
            }
            2 -> {
                val parser = repository.postInfoLoader
                ClipboardWatcher(
                    repository,
                    parser::isTwitterUrl
                )
            }
            else -> {
                AnalyticsEvents.postAnalyticsEvent()
                Unit
            }
        }
}
