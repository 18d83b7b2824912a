/*
 * Runs requests through a coordinator with only the supplied DownloadStep. After the base onLoaded
 * handling, any error on the response is passed to ComposeUtils.recordCrash; successful responses
 * get no extra handling.
 */
package app.download2

import app.batchvip.ComposeUtils
import app.fetch.FetchCoordinator
import app.request.ParseRequest
import li.ParseResponse
import app.download.DownloadObserver
import pe.DownloadStep
import java.io.File

class ErrorLoggingProcessor(step: DownloadStep) :
    FetchCoordinator<ParseRequest, ParseResponse, File>(null, ::ParseResponse, false) {
    override val steps: List<DownloadObserver> = listOf(step)

    override suspend fun onLoaded(response: ParseResponse) {
        super.onLoaded(response)
        response.error?.let { ComposeUtils.recordCrash(it) }
    }
}
