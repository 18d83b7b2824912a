/*
 * Acts as a DownloadObserver for any ParseRequest. parse records the url's start with the
 * ProgressTracker and reports each attempt to the EventDispatcher. The finally block clears the
 * tracker entry whether the download returns, runs out of attempts or throws something else.
 */
package pe

import app.download.DownloadObserver
import app.download2.EventDispatcher
import app.request.ParseRequest
import extractor.input.ExtractorInput
import extractor.session.ExtractorSession
import hf.DownloadConfig
import kotlinx.coroutines.runBlocking
import parsing.ProgressTracker
import ri.DownloadClient
import java.io.File
import java.io.IOException

/**
 * Downloads a resource url into [dir], trying again up to config.retryCount times, and returns
 * the file. The file is named after the url's last path segment, made unique with the url's hash.
 */
class MediaDownloadStep(
    private val client: DownloadClient,
    private val dir: File,
    private val config: DownloadConfig,
    private val progress: ProgressTracker,
    private val events: EventDispatcher,
) : DownloadObserver {

    override fun getName(): String = "MediaDownloadStep"

    override fun accepts(input: ExtractorInput): Boolean = input is ParseRequest

    override fun parse(input: ExtractorInput, session: ExtractorSession): Any {
        input as ParseRequest
        val url = input.url
        val last = url.substringBefore('?').substringAfterLast('/').ifEmpty { "media" }
        val target = File(dir, "${url.hashCode().toUInt()}_$last")
        progress.onStart(url)
        events.dispatch("download start", url)
        var failure: Throwable? = null
        try {
            // A retryCount of 2 means three attempts (0 through 2); a negative retryCount makes no
            // attempt and throws the fallback IOException.
            for (attempt in 0..config.retryCount) {
                // Only an IOException leads to another attempt; any other exception leaves the
                // loop at once.
                try {
                    val file = runBlocking { client.download(url, input.key(), target) }
                    // onFinish yields the elapsed time and removes the entry, so the later call in
                    // finally returns -1.
                    events.dispatch("download done in ${progress.onFinish(url)} ms", url)
                    return file
                } catch (e: IOException) {
                    failure = e
                    events.dispatch("download attempt ${attempt + 1} failed", url, e)
                }
            }
        } finally {
            progress.onFinish(url)
        }
        throw failure ?: IOException("Download of $url failed")
    }
}
