/*
 * Runs a spider's JavaScript with the target URL spliced in, then turns the script's string output
 * into a ParseResult through the caller's parser. The URL is escaped before it replaces each
 * `_synerix_url_` placeholder. An empty script is never evaluated. The eval result is logged under
 * the config name and attached to the returned result, or null when evaluation was skipped.
 */
package app.spider

import android.app.Application
import app.jsbridge.JsEvalResult
import app.log.AnalyticsHolder
import model.SpiderResult as ParseResult
import com.synerix.android.ump.jsrunner.JsExecutor
import com.synerix.android.ump.jsspider.SpiderConfig

object SpiderJsExecutor {
    suspend fun execute(
        context: Application,
        url: String,
        config: SpiderConfig,
        parser: (String) -> Any?
    ): ParseResult {
        // A null script becomes empty, so it falls through to the no-data result below.
        val js = config.js.orEmpty().replace("_synerix_url_", escapeJsString(url))
        var jsResult: JsEvalResult? = null
        // Only a String result reaches the parser, so a non-string result and a parser that
        // returns null both end in the 10002 branch.
        val icePage = if (js.length > 0) {
            jsResult = JsExecutor.evaluate(context, js)
            (jsResult.result as? String)?.let {
                parser(it)
            }
        } else null
        AnalyticsHolder.instance.tag("SpiderJsExecutor:::")
        AnalyticsHolder.instance.log { "${config.name}: $jsResult" }
        return if (icePage != null) {
            ParseResult(url, 2000, "success", icePage, null, jsResult)
        } else {
            ParseResult(url, 10002, "spider parse no data", null, null, jsResult)
        }
    }

    private fun escapeJsString(value: String): String = buildString(value.length) {
        for (c in value) {
            when (c) {
                '\\' -> append("\\\\")
                '\'' -> append("\\'")
                '"' -> append("\\\"")
                '`' -> append("\\`")
                '$' -> append("\\\$")
                '\n' -> append("\\n")
                '\r' -> append("\\r")
                '\u2028' -> append("\\u2028")
                '\u2029' -> append("\\u2029")
                else -> if (c < ' ') append(String.format("\\u%04x", c.code)) else append(c)
            }
        }
    }
}
