/*
 * Runs a list of spider configurations one after another against a SpiderResult and returns the
 * first result whose code is 2000. parseChain takes a companion-level Mutex, so only one chain
 * runs at a time across every instance. runSpiderChain walks a copy of the config list and wraps
 * each parseSingleSpider call in withTimeout. parseSingleSpider downloads the script when js is an
 * https URL, runs it through SpiderJsExecutor, and reports the start, the outcome and a duration
 * bucket. spiderSettings must be assigned before chainConfigs is first read, because that lazy
 * list is built from it once and then cached.
 */
package app.parser

import android.os.Bundle
import android.os.SystemClock
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import app.analytics3.Analytics
import app.analytics3.AnalyticsSetup
import app.spider.SpiderJsExecutor
import app.spider.SwitchFunction
import app.ui.SwitchLambda
import app.ui.callbacks.SpiderSettings
import com.synerix.android.ump.jsspider.SpiderConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import logging.Logger
import post.TwiPostData
import model.SpiderResult
import report.EventReporter
import java.net.URL
import zj.HttpClientKt

class FbdSpiderParser {

    companion object {

        /**
         * Lives in the companion, so it is shared by all instances and serializes their parseChain
         * calls.
         */
        private val dispatcher = Mutex()

        /**
         * When null, the start and result reports are skipped through the safe calls.
         */
        var eventLogger: EventReporter? = null

        /**
         * Built and stored once by SpiderChainProvider.parseWithChain.
         */
        var instance: FbdSpiderParser? = null
    }

    /**
     * Holds the configMap values as they were on first access, in the map's iteration order. Later
     * changes to configMap are not seen.
     */
    private val chainConfigs: List<SpiderConfig> by lazy {
        spiderSettings.configMap.values.toList()
    }

    /**
     * Must be set before chainConfigs or toString is first used, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var spiderSettings: SpiderSettings

    /**
     * The lock is held for the whole chain, including script downloads, so a second caller
     * suspends until the first chain finishes.
     */
    suspend fun parseChain(data: SpiderResult, bundle: Bundle): SpiderResult =
        dispatcher.withLock {
            runSpiderChain(data, bundle)
        }

    /**
     * Two clocks are used: startTime from elapsedRealtime goes into the result report, and the
     * wall-clock currentTimeMillis feeds the elapsed bucket.
     */
    private suspend fun parseSingleSpider(config: SpiderConfig, spiderResult: SpiderResult, bundle: Bundle): SpiderResult {
        val startTime = SystemClock.elapsedRealtime()
        val site = spiderResult.site
        val url = spiderResult.url

        Logger.w { "TwiJSParser:: SpiderParser parse start > " + site }

        val currentTimeMillis = System.currentTimeMillis()
        val name = config.name

        Logger.w { "TwiJSParser:: SpiderParser parse config from net: " + URLUtil.isHttpsUrl(config.js) }
        eventLogger?.report(
            mapOf(
                "event_name" to "spider_" + name + "_parse_start",
                "parse_site" to site,
                "parse_from" to null
            )
        )

        // An https js value is treated as a script location; its downloaded text replaces the URL
        // in a copy of the config. Any other value is passed to the executor unchanged.
        val J = if (URLUtil.isHttpsUrl(config.js)) {
            // URLConnection timeouts take an Int, so the Long value is clamped first; 10000 stays
            // 10000.
            val timeoutMs = config.timeoutInMs.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            // isHttpsUrl is false for null, so js is non-null in this branch.
            val newJsStr: String = URL(HttpClientKt.resolve(config.js!!)).openConnection().apply {
                connectTimeout = timeoutMs
                readTimeout = timeoutMs
            }.getInputStream().bufferedReader().use { it.readText() }
            config.copy(js = newJsStr)
        } else {
            config
        }
        // Throws if SpiderChainProvider.application was never set; runSpiderChain catches that and
        // moves to the next config.
        val execute: SpiderResult = SpiderJsExecutor.execute(SpiderChainProvider.application!!, site, J, SwitchLambda(14, this, name))

        // Code 2000 counts as success here, the same test runSpiderChain uses to stop the chain.
        eventLogger?.reportResult(
            execute.code == 2000,
            mapOf(
                "event_name" to if (execute.code == 2000) "spider_" + name + "_parse_succeed" else "spider_" + name + "_parse_failed",
                "parse_site" to site,
                "parse_from" to null,
                "start_time" to startTime,
                "error_code" to execute.code,
                "error_msg" to execute.message,
                "report_name" to "spider_" + name
            )
        )
        // Example: 4200 ms falls in "3s~5s", and 10000 ms or more falls in "10s~max".
        val elapsed = System.currentTimeMillis() - currentTimeMillis
        val string = bundle.getString("parser_from", "")
        val str = when {
            elapsed < 3000L -> "0~3s"
            elapsed < 5000L -> "3s~5s"
            elapsed < 8000L -> "5s~8s"
            elapsed < 10000L -> "8s~10s"
            else -> "10s~max"
        }
        // Null data gives FAIL. Data of another type throws ClassCastException, which
        // runSpiderChain catches.
        val mediaResult = execute.data as TwiPostData?
        val medias = mediaResult?.mediaNodes
        // Depends only on having at least one media node, not on the result code.
        val str2 = if (medias != null && medias.isNotEmpty())
            "SUCCESS"
        else
            "FAIL"
        val resultBundle = bundleOf(Pair("site", site), Pair("from", string), Pair("count", str), Pair("response", str2), Pair("type", name))
        if (AnalyticsSetup.context != null && AnalyticsSetup.tracker != null) {
            Analytics.logEvent("spider_parse_result", resultBundle)
        }
        Logger.i { "TwiJSParser:: SpiderParser $name result: $execute" }
        bundle.getStringArrayList("parser_chain_tags")?.joinToString("->")
        // Falls back to the input URL when the script left url null or empty.
        if (execute.url.isNullOrEmpty()) {
            execute.url = url
        }

        Logger.tag("TwiJSParser_SpiderParser")
        Logger.d { "TwiJSParser:: SpiderParser $name cost ${elapsed}ms: $execute" }
        return execute
    }

    private suspend fun runSpiderChain(data: SpiderResult, bundle: Bundle): SpiderResult {
        val arrayList = chainConfigs.toMutableList()
        Logger.i { "TwiJSParser:: SpiderParser chain: $arrayList" }
        while (!arrayList.isEmpty()) {
            val config = arrayList.removeFirstOrNull()
            if (config != null) {
                try {
                    // After config.timeoutInMs this throws a TimeoutCancellationException, which
                    // the catch below handles.
                    val parse: SpiderResult = withTimeout(config.timeoutInMs) {
                        parseSingleSpider(config, data, bundle)
                    }
                    if (parse.code == 2000) {
                        return parse
                    }
                } catch (e: Exception) {
                    // A timeout or any other error moves on to the next config. A cancellation of
                    // the caller itself is rethrown so the whole chain stops. The subtype check is
                    // needed because TimeoutCancellationException extends CancellationException.
                    if (e is CancellationException && e !is TimeoutCancellationException) throw e
                    Logger.e(e) { "TwiJSParser:: SpiderParser parseWithSpider timeout" }
                }
            }
        }
        // Reached when the list is empty or no config produced code 2000.
        return SpiderResult(data.site, 10002, "spider chain parsed no data", null)
    }

    override fun toString(): String {
        // Reading chainConfigs here triggers its lazy build, so spiderSettings must already be
        // set.
        return "FbdSpiderParser(spider-chain:" + chainConfigs.joinToString("->", transform = SwitchFunction(6) as (SpiderConfig) -> CharSequence) + ")"
    }
}
