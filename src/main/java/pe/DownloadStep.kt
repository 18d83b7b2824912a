/*
 * Acts as a DownloadObserver: accepts defers to the predicate given at construction, and parse,
 * which casts its input to ParseRequest, downloads synchronously while reporting start, done or
 * failure to the dispatcher.
 */
package pe

import app.download.DownloadObserver
import app.download2.EventDispatcher
import app.request.ParseRequest
import com.android.now.appcontext.AppContextHolder
import extractor.input.ExtractorInput
import extractor.session.ExtractorSession
import ri.DownloadClient
import java.io.File

/**
 * A download step for the requests [accepts] picks: downloads the url into the app's cache and
 * returns the file. [onStart] runs before each download.
 */
class DownloadStep(
    private val client: DownloadClient,
    private val accepts: (ExtractorInput) -> Boolean,
    private val onStart: () -> Unit,
    private val events: EventDispatcher,
) : DownloadObserver {

    override fun getName(): String = "DownloadStep"

    override fun accepts(input: ExtractorInput): Boolean = accepts.invoke(input)

    override fun parse(input: ExtractorInput, session: ExtractorSession): Any {
        input as ParseRequest
        onStart()
        events.dispatch("download start", input.url)
        // The unsigned hash keeps a minus sign out of the name (a hash of -1 gives 4294967295),
        // and the same url always maps to the same cache file.
        val target = File(AppContextHolder.appContext.cacheDir, "download/" + input.url.hashCode().toUInt())
        return try {
            // runBlocking holds the calling thread until the download returns.
            kotlinx.coroutines.runBlocking { client.download(input.url, input.key(), target) }
                .also { events.dispatch("download done", input.url) }
        } catch (e: Throwable) {
            // The failure is reported and then rethrown, so the caller still sees the download
            // fail.
            events.dispatch("download failed", input.url, e)
            throw e
        }
    }
}
