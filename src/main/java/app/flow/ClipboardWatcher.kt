/*
 * Polls the system clipboard for a normalized URL that urlChecker accepts and remembers the last
 * one accepted, so a repeated or already downloaded URL is not reported twice. Clipboard reads run
 * on the main dispatcher. The lastUrl and lastClipboardUrl fields are also written by UrlParseJob
 * after it starts a parse.
 */
package app.flow

import app.dao.isDownloaded
import app.database.DatabaseProvider
import app.log.AnalyticsLogger
import app.text.normalizeUrl
import app.util.readClipboardText
import app.util.systemClipboard
import com.android.now.appcontext.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ClipboardWatcher(
    val postRepository: PostDownloadManager,
    val urlChecker: (String) -> Boolean
) {

    var lastUrl: String? = null
    var lastClipboardUrl = ""
    var job: Job? = null

    // Returns true only when a new url that has not been downloaded yet is found
    suspend fun pollClipboard(): Boolean {
        var detected = false
        var round = 0

        // round++ < 21 runs rounds 0 through 20, so there are at most 21 reads, which is about 2.1
        // s of delays while the clipboard holds no matching URL.
        while (round++ < 21) {
            val clip = withContext(Dispatchers.Main) {
                AppContextHolder.appContext.systemClipboard.readClipboardText()?.normalizeUrl()
            }

            val matched = clip?.takeIf { item ->
                urlChecker(item)
            }

            AnalyticsLogger.tag("downloader-parse")
            AnalyticsLogger.debug { "detect clipboard done:: $matched" }

            if (matched.isNullOrEmpty()) {
                delay(100L)
                continue
            }

            // A repeat of lastUrl or a URL already in the download table ends polling at once with
            // false, with no retry.
            if (lastUrl == matched || DatabaseProvider.postDownloadDao().isDownloaded(matched)) {
                AnalyticsLogger.tag("downloader-parse")
                AnalyticsLogger.w { "Ignore clipboard exists: $matched" }
                return detected
            }

            // Stored before returning so that the next call rejects this same URL.
            lastUrl = matched
            detected = true
            break
        }

        return detected
    }
}
