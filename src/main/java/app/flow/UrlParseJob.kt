/*
 * Resolves a URL from the given url or, when url is null, from the clipboard, then validates it
 * and starts a parse through the watcher's repository. The steps run in this order: the optional
 * delay, a wait until isReady becomes true, ParseLinkReporter on the main thread, and up to 21
 * lookups 100 ms apart. After that come urlChecker, onValid, the duplicate checks and parseSafely.
 * It writes lastClipboardUrl and lastUrl on the shared watcher so that later runs and
 * pollClipboard treat the URL as already seen.
 */
package app.flow

import app.dao.isDownloaded
import app.database.DatabaseProvider
import app.log.AnalyticsLogger
import app.parse.ParseTrigger
import app.social.SocialAppRegistry
import app.text.normalizeUrl
import app.util.readClipboardText
import app.util.systemClipboard
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.common.socialapp.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

class UrlParseJob(
    private val delayMs: Long,
    private val watcher: ClipboardWatcher,
    private val url: String?,
    private val onValid: ((String) -> Unit)?,
    private val fromClipboard: Boolean,
    private val parser: ParseTrigger,
    private val onFailure: ((AppType) -> Unit)?
) {

    suspend fun run() {
        if (delayMs > 0) delay(delayMs)

        AnalyticsLogger.tag("downloader-parse")
        AnalyticsLogger.debug { "$watcher, start" }

        // Suspends until the repository reports that it is ready
        watcher.postRepository.isReady
            .takeWhile { it != true }
            .collect()

        AnalyticsLogger.tag("downloader-parse")
        AnalyticsLogger.debug { "$watcher, postDownloadRepository is ready" }

        withContext(Dispatchers.Main) { ParseLinkReporter() }

        var handle: Pair<String?, AppType>? = null

        // A non-empty url succeeds on the first round, so retries only help with clipboard reads.
        // If all 21 rounds yield null or empty, handle stays null and the run ends without calling
        // either callback.
        for (i in 0 until 21) {
            val result = url?.let { value ->
                val app = SocialAppRegistry.findAppByUrl(value)
                // An unmatched URL maps to AppType.UNKNOWN so that onFailure always receives a
                // type.
                value to (app?.appType ?: AppType.UNKNOWN)
            } ?: run {
                withContext(Dispatchers.Main) {
                    val text = AppContextHolder.appContext.systemClipboard.readClipboardText()
                    val normalized = text?.normalizeUrl()
                    val app = SocialAppRegistry.findAppByUrl(normalized)
                    normalized to (app?.appType ?: AppType.UNKNOWN)
                }
            }

            if (result.first.isNullOrEmpty()) {
                delay(100L)
                AnalyticsLogger.tag("downloader-parse")
                AnalyticsLogger.debug {
                    "foreach clipboard: $result"
                }
                continue
            }

            handle = result
            break
        }

        val (rawUrl, appType) = handle ?: return
        val candidate = rawUrl.orEmpty()

        // A rejected URL is reported with its AppType through onFailure and nothing is parsed.
        if (!watcher.urlChecker(candidate)) {
            onFailure?.invoke(appType)
            return
        }

        onValid?.invoke(candidate)

        // For clipboard input, a URL equal to the last one parsed stops here, after onValid has
        // already run.
        if (fromClipboard && candidate == watcher.lastClipboardUrl) {
            AnalyticsLogger.tag("downloader-parse")
            AnalyticsLogger.w { "ParseChecker:: Clipboard has same url, return..." }
            return
        }

        // Only input that did not come from the clipboard is checked against the download table,
        // and a hit shows a tip on the main thread instead of parsing.
        if (!fromClipboard) {
            val exists = DatabaseProvider.postDownloadDao().isDownloaded(candidate)
            if (exists) {
                AnalyticsLogger.tag("downloader-parse")
                AnalyticsLogger.w { "ParseChecker:: local db has exist downloaded, return..." }
                withContext(Dispatchers.Main) { showAlreadyDownloadedTip() }
                return
            }
        }

        // Both fields are set before parseSafely is called, so the URL counts as seen whatever the
        // parse does.
        watcher.lastClipboardUrl = candidate
        watcher.lastUrl = candidate
        watcher.postRepository.parseSafely(candidate, parser, emptyMap())
    }
}
