/*
 * Runs a site parse through FetchCoordinator and reports the outcome. fetch goes to startParse,
 * which starts the parse helper, notifies analytics, listeners and ParseTracker, delegates to the
 * base fetch, and then pads the elapsed time through downloadAction. onLoaded passes the response
 * to reportParseResult, which cancels the helper's job and sends success or failure to analytics,
 * listeners, ParseTracker and FbAppEvents. The helper and the listener list are the state these
 * two paths share.
 */
package app.parser3

import android.webkit.URLUtil
import androidx.room.d0_2
import app.analytics.AnalyticsHelper
import app.callbacks.FetchCallback
import app.detect.DetectResult
import app.fetch.FetchCoordinator
import app.main.ActivityHolder
import app.parse.ParseData
import app.parse.ParseTracker
import app.parser2.MediaParser
import app.parsing.ParseHelper
import app.parsing.ParseHelperInitializer
import app.request.ParseRequest
import app.response.ParseResponse
import app.services2.ServiceLocator
import app.support2.unsafeLazy
import com.synerix.android.downloader.scaffold.common.exception.DetectFailException
import com.synerix.android.downloader.scaffold.common.exception.ParseFailedException
import kotlinx.coroutines.delay
import java.util.regex.Pattern

class SiteParser(
    private val analyticsHelper: AnalyticsHelper = ServiceLocator.settings(),
    private val downloadAction: suspend (Long) -> Unit = { delay(it) },
    private val historyActions: d0_2 = d0_2(1, false),
) : FetchCoordinator<ParseRequest, ParseResponse, DetectResult>(
    historyActions,
    FetchCallback(28),
    true
) {
    // Listeners hear about a parse starting and succeeding, but not about a failure.
    private val parseListeners = ArrayList<ActivityHolder>()
    // Created on first use, which happens in startParse, reportParseResult or a read of engine.
    private val parseHelper: ParseHelper by unsafeLazy(ParseHelperInitializer(this, 0))

    override val steps = listOf(MediaParser(3))

    /** The parse progress; reading it creates the helper. */
    val engine: ParseHelper
        get() = parseHelper

    override suspend fun onLoaded(response: ParseResponse) {
        reportParseResult(response)
    }

    override fun onFinished(request: ParseRequest, result: DetectResult) {
        // Nothing to do once a request has finished.
    }

    override suspend fun fetch(request: ParseRequest): ParseResponse {
        return startParse(request)
    }

    private fun reportParseResult(result: ParseResponse) {
        // Stops the job that startParse began through parseHelper.start() before the result is
        // reported.
        parseHelper.job?.cancel()
        // parse result
        val request = result.request
        // A missing "parseFrom" entry becomes the text "null", because toString is called on a
        // nullable value.
        val from = request.params["parseFrom"].toString()
        val data = ParseData(request.url, from)

        // This is null when the entry is absent or is not a Long, and the trackers receive that
        // null.
        val startTime = request.params["startTime"] as? Long
        val detectResult = result.detectResult
        // validate() runs first. Only a non-empty title counts as success, and a null detectResult
        // counts as failure.
        val ok = detectResult?.let {
            it.validate()
            it.title.isNotEmpty()
        } ?: false
        val error = result.error
        if (ok) {
            // parse succeed
            analyticsHelper.onParseSucceed(request.url)

            parseListeners.forEach {
                it.onParseSucceed()
            }
            ParseTracker.logParseSucceeded(
                "parse_succeed_new",
                data,
                startTime,
                detectResult
            )
        } else {
            // parse failed
            val code = when (error) {
                is DetectFailException -> error.code
                is ParseFailedException -> error.code
                else -> -1
            }
            // A failed response with no error gives code -1, and the message is then "-1".
            val messageVal = error?.message ?: code.toString()
            analyticsHelper.onParseFailed(request.url, messageVal)
            ParseTracker.logParseFailed(
                "parse_failed_new",
                data,
                code,
                messageVal,
                startTime
            )
            FbAppEvents.logParseFailedToFirebase(
                social = ParseData.getSocial(),
                site = request.url,
                type = null,
                from = from,
                code = code,
                msg = messageVal
            )
        }
        // Success reports 2000. A failure reuses the exception-derived code, so a null error or
        // any other error type gives -1.
        val classifyCode = if (ok) {
            2000
        } else {
            when (error) {
                is DetectFailException -> {
                    error.code
                }

                is ParseFailedException -> {
                    error.code
                }

                else -> {
                    -1
                }
            }
        }
        ParseTracker.reportParseRealtime("all_parse", classifyCode)
    }

    private suspend fun startParse(request: ParseRequest): ParseResponse {
        val startTime = System.currentTimeMillis()

        // Started before the base fetch so its job runs for the whole fetch, until
        // reportParseResult cancels it.
        parseHelper.start()

        analyticsHelper.onParseStart()
        parseListeners.forEach {
            it.onParseStart(request.url)
        }
        val params = ParseData(request.url, request.params["parseFrom"].toString())
        ParseTracker.logParseStart("parse_start_new", params)
        val result = super.fetch(request)
        val ioTime = System.currentTimeMillis() - startTime
        // A parse always lasts at least 10 seconds.
        val timeLeft = 10000 - ioTime
        if (timeLeft > 0) {
            // If super.fetch took 3200 ms, timeLeft is 6800 and downloadAction (a delay by
            // default) waits 6800 ms. At 10000 ms or more, there is no wait.
            downloadAction.invoke(timeLeft)
        }
        return result
    }

    fun isTwitterUrl(input: String): Boolean {
        // Empty or non-network input is rejected before any regex work.
        if (input.isEmpty() || !URLUtil.isNetworkUrl(input)) {
            return false
        } else {
            val regex =
                Pattern.compile("https?://.*(twitter|x)\\.com/.*").matcher(input)
            return regex.matches()
        }
    }
}
