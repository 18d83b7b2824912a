/*
 * Builds and sends parse and download analytics: each log method turns a ParseData plus timing and
 * result values into a warning log line and an event Bundle with matching fields. The two outputs
 * are gated by shared state in AnalyticsSetup. The log line needs its tracker set and the
 * AnalyticsHolder logger to accept WARN, while the event needs only its context.
 * reportParseRealtime is separate: it launches a network report on ReportParseResult's scope when
 * the tracker exists and the realtime event is enabled. Missing or empty text values go out as the
 * string "null", and missing or non-positive timings as -1.
 */
package app.parse

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import app.apptype.AppTypeHolder
import app.common.ReportParseResult
import app.detect.DetectResult
import app.events.EventTracker
import app.log.AnalyticsHolder
import app.platform.SharePlatform
import app.services2.ServiceLocator
import app.social.SocialPlatformNames
import app.support2.unsafeLazy
import app.analytics3.AnalyticsSetup
import kotlinx.coroutines.launch

object ParseTracker {
    /**
     * Sends one parse result to a per-platform report endpoint without blocking the caller; the
     * call runs in a coroutine on ReportParseResult.scope, so this method returns before the
     * report finishes.
     */
    fun reportParseRealtime(
        parseName: String,
        resultCode: Int?
    ) {
        // A null result code is reported as -1.
        val localResultCode = resultCode ?: -1
        val appKey = ServiceLocator.getAppRes().appConfig.key
        // Repeats the key-to-platform mapping of ParseData.getSocial; a change to one must be
        // mirrored in the other so realtime reports and events name the same platform.
        val appInfo = when {
            appKey == "xd" -> SharePlatform.XD
            appKey == "ptd" -> SharePlatform.PTD
            else -> SharePlatform.FBD2
        }
        val appVersion = ParseTracker.getAppVersion()
        val countryCode = ParseTracker.getCountryCode()
        val session = AnalyticsSetup
        // The tracker is the parse module's event hook, set once App has configured the module.
        val hasTracker = session.tracker != null
        // Both the tracker and the enabled flag for this event are required; without either,
        // nothing is logged and no report is launched.
        val hasEvent = hasTracker && EventTracker.isEnabled("parse_realtime_report")
        if (hasEvent) {
            val msg = "实时解析上报:: parseName=" + parseName + ", resultCode=" + localResultCode + " (appInfo=" + appInfo + "|" + appVersion + "|" + countryCode + ")"
            android.util.Log.d("ParseRealtimeReport", msg)
            // A platform with no endpoint yields an empty string, which takeIf turns into null so
            // no coroutine is launched.
            val url = when (appInfo) {
                SharePlatform.INS3 -> "https://reports-one.example/parseReport"
                SharePlatform.TTD1 -> "https://api.reports-two.example/tiktokdownloader/parseReport"
                SharePlatform.FBD2 -> "https://reports-three.example/parseReport"
                SharePlatform.XD -> "https://reports-four.example/xdreport"
                SharePlatform.PTD -> "https://reports-four.example/ptdreport"
                else -> ""
            }.takeIf { it.isNotEmpty() }
            if (url != null) {
                ReportParseResult.scope.launch {
                    ReportParseResult.call(parseName, localResultCode, appVersion, countryCode, url, appInfo)
                }
            }
        }
    }
    
    /**
     * Fixed version text sent in every event's app_version field; the JvmName keeps this getter's
     * JVM name from clashing with the getAppVersion function.
     */
    @get:JvmName("appVersionValue")
    private val appVersion: String by unsafeLazy {
        "4.18.2.736d"
    }
    
    /**
     * Derived from the default locale through the unsafeLazy delegate rather than on each call; an
     * empty country becomes UNKNOWN. The JvmName avoids a clash with getCountryCode.
     */
    @get:JvmName("countryCodeValue")
    private val countryCode: String by unsafeLazy {
        val locale = java.util.Locale.getDefault()
        locale.country.ifEmpty { "UNKNOWN" }
    }
    
    fun getAppVersion(): String {
        return appVersion
    }
    
    private fun getCountryCode(): String {
        return countryCode
    }
    
    /**
     * Returns the part of the current app type's name after its first underscore, or the whole
     * name when there is none; a name A_B_C gives B_C. Any exception while reading the app type
     * yields UNKNOWN.
     */
    fun getNetworkType(): String {
        return runCatching {
            val appType = AppTypeHolder.current()
            val name = appType.name
            name.substringAfter("_", name)
        }.getOrDefault("UNKNOWN")
    }
    
    /**
     * Logs the start of a parse; the type field is the literal string "null" here and in the other
     * two parse methods.
     */
    fun logParseStart(
        eventName: String,
        parseData: ParseData,
    ) {
        val social = ParseData.getSocial()
        val site = parseData.site
        val appVersion = getAppVersion()
        val from = parseData.from
        val type = "null"
        val logMsg = "开始解析(" + eventName + ") site=" + site + ", from=" + from + ", type=" + type
        val session = AnalyticsSetup
        val tracker = session.tracker
        if (tracker != null) {
            // The tag is set on the shared AnalyticsHolder instance before the WARN check; that
            // check only decides whether the loop runs, and each sink is then called on its own.
            val logger = AnalyticsHolder.instance
            logger.tag("ParseLogger")
            if (logger.isLoggable(Log.WARN)) {
                // The message is handed to every sink; those that reject WARN still get called
                var message: String? = null
                for (sink in AnalyticsHolder.sinks) {
                    if (message == null && sink.isLoggable(Log.WARN)) {
                        message = logMsg
                    }
                    sink.log(Log.WARN, message, null)
                }
            }
        }
        // The event depends only on the module's application being set, not on the tracker, so it can be sent
        // even when no log line was written.
        if (AnalyticsSetup.context != null) {
            val extraData = Bundle()
            extraData.putString("social", SocialPlatformNames.toParam(social))
            extraData.putString("site", site)
            extraData.putString("type", type)
            extraData.putString("from", from)
            extraData.putString("app_version", appVersion)
            EventTracker.logEvent(eventName, extraData)
        }
    }
    
    /**
     * Logs a failed parse with its duration and error; startTime must be a
     * SystemClock.elapsedRealtime reading, since the duration is measured against that clock.
     */
    fun logParseFailed(
        eventName: String,
        parseData: ParseData,
        errorCode: Int?,
        errorMsg: String?,
        startTime: Long?,
    ) {
        val social = ParseData.getSocial()
        // Elapsed milliseconds, or -1 when startTime is null, zero or negative, or the difference
        // is not positive. Example: start 10_000 and now 13_500 give 3_500.
        val tookTime = startTime?.takeIf { it > 0 }?.let { SystemClock.elapsedRealtime() - it }?.takeIf { it > 0 } ?: -1L
        val site = parseData.site
        val appVersion = getAppVersion()
        val from = parseData.from
        val type = "null"
        // A null error code becomes -1 and a null or empty message the text "null", so the event
        // always carries both keys.
        val localErrorCode = errorCode ?: -1
        val localErrorMsg = errorMsg?.takeIf { it.isNotEmpty() } ?: "null"
        // Integer division drops the remainder, so 3_500 ms logs as 3s and the -1 sentinel as 0s;
        // the event keeps the full millisecond value.
        val tookTimeSeconds = tookTime / 1000
        val logMsg =
            "解析失败(" + eventName + ") site=" + site + ", from=" + from + ", type=" + type + ", tookTime=" + tookTimeSeconds + "s, errCode=" + localErrorCode + ", errorMsg=" + localErrorMsg
        val session = AnalyticsSetup
        val tracker = session.tracker
        if (tracker != null) {
            val logger = AnalyticsHolder.instance
            logger.tag("ParseLogger")
            if (logger.isLoggable(Log.WARN)) {
                // The message is handed to every sink; those that reject WARN still get called
                var message: String? = null
                for (sink in AnalyticsHolder.sinks) {
                    if (message == null && sink.isLoggable(Log.WARN)) {
                        message = logMsg
                    }
                    sink.log(Log.WARN, message, null)
                }
            }
        }
        if (AnalyticsSetup.context != null) {
            val extraData = Bundle()
            extraData.putString("social", SocialPlatformNames.toParam(social))
            extraData.putString("site", site)
            extraData.putString("type", type)
            extraData.putLong("time", tookTime)
            extraData.putString("from", from)
            extraData.putInt("error_code", localErrorCode)
            extraData.putString("error_msg", localErrorMsg)
            extraData.putString("app_version", appVersion)
            EventTracker.logEvent(eventName, extraData)
        }
    }
    
    /**
     * Logs a successful parse; resultData supplies parseNode to both outputs, but its full
     * toString goes only into the log line.
     */
    fun logParseSucceeded(
        eventName: String,
        parseData: ParseData,
        startTime: Long?,
        resultData: DetectResult?,
    ) {
        val social = ParseData.getSocial()
        val tookTime = startTime?.takeIf { it > 0 }?.let { SystemClock.elapsedRealtime() - it }?.takeIf { it > 0 } ?: -1L
        val site = parseData.site
        val appVersion = getAppVersion()
        val from = parseData.from
        val type = "null"
        val parseNode: String? = resultData?.parseNode
        val localParseNode = parseNode?.takeIf { it.isNotEmpty() } ?: "null"
        // A null resultData leaves this null, which the string concatenation below prints as null.
        val resultDataStr = resultData?.toString()
        val logMsg =
            "解析成功(" + eventName + ") site=" + site + ", from=" + from + ", type=" + type + ", tookTime=" + (tookTime / 1000) + "s, parseNode=" + localParseNode + ", resultData=" + resultDataStr
        val session = AnalyticsSetup
        val tracker = session.tracker
        if (tracker != null) {
            val logger = AnalyticsHolder.instance
            logger.tag("ParseLogger")
            if (logger.isLoggable(Log.WARN)) {
                // The message is handed to every sink; those that reject WARN still get called
                var message: String? = null
                for (sink in AnalyticsHolder.sinks) {
                    if (message == null && sink.isLoggable(Log.WARN)) {
                        message = logMsg
                    }
                    sink.log(Log.WARN, message, null)
                }
            }
        }
        if (AnalyticsSetup.context != null) {
            val extraData = Bundle()
            extraData.putString("social", SocialPlatformNames.toParam(social))
            extraData.putString("site", site)
            extraData.putString("type", type)
            extraData.putLong("time", tookTime)
            extraData.putString("from", from)
            extraData.putString("parse_node", localParseNode)
            extraData.putString("app_version", appVersion)
            EventTracker.logEvent(eventName, extraData)
        }
    }
    
    /**
     * isPrefetch picks between the item and new event names; downloadedLink appears only in the
     * log line and is never put into the event.
     */
    fun logDownloadStart(
        isPrefetch: Boolean,
        appType: ParseData,
        downloadedLink: String?,
        type: String?,
        downloadUniqueId: String,
    ) {
        val socialPlatform = ParseData.getSocial()
        val localType = type?.takeIf { it.isNotEmpty() } ?: "null"
        // An empty unique id is sent as "null", the same as the optional fields.
        val localDownloadUniqueId = downloadUniqueId.takeIf { it.isNotEmpty() } ?: "null"
        val localDownloadedLink = downloadedLink?.takeIf { it.isNotEmpty() } ?: "null"
        val site = appType.site
        val appVersion = getAppVersion()
        val from = appType.from
        val eventName = if (isPrefetch) { "download_start_item" } else { "download_start_new" }
        val logMsg =
            "开始下载(" + eventName + ") site=" + site + ", from=" + from + ", unique=" + localDownloadUniqueId + ", type=" + localType + ", downloadLink=" + localDownloadedLink
        val session = AnalyticsSetup
        val tracker = session.tracker
        if (tracker != null) {
            val logger = AnalyticsHolder.instance
            logger.tag("ParseLogger")
            if (logger.isLoggable(Log.WARN)) {
                // The message is handed to every sink; those that reject WARN still get called
                var message: String? = null
                for (sink in AnalyticsHolder.sinks) {
                    if (message == null && sink.isLoggable(Log.WARN)) {
                        message = logMsg
                    }
                    sink.log(Log.WARN, message, null)
                }
            }
        }
        if (AnalyticsSetup.context != null) {
            val extraData = Bundle()
            extraData.putString("social", SocialPlatformNames.toParam(socialPlatform))
            extraData.putString("site", site)
            extraData.putString("type", localType)
            extraData.putString("from", from)
            extraData.putString("unique", localDownloadUniqueId)
            extraData.putString("app_version", appVersion)
            EventTracker.logEvent(eventName, extraData)
        }
    }
    
    /**
     * Logs a finished download; the link and CDN info go only to the log line, while size, speed
     * and network type go to both outputs.
     */
    fun logDownloadSucceeded(
        isPrefetch: Boolean,
        appType: ParseData,
        downloadedLink: String?,
        currentCdnIpInfo: String?,
        type: String?,
        fileSize: String?,
        downloadSpeed: String?,
        parseDownloadStartTime: Long?,
        downloadUniqueId: String,
    ) {
        val socialPlatform = ParseData.getSocial()
        val localType = type?.takeIf { it.isNotEmpty() } ?: "null"
        // Same rule as the parse methods: -1 when the start is missing or non-positive, or the
        // difference is not positive.
        val tookTime =
            parseDownloadStartTime?.takeIf { it > 0 }?.let { SystemClock.elapsedRealtime() - it }
                ?.takeIf { it > 0 } ?: -1L
        val localFileSize = fileSize?.takeIf { it.isNotEmpty() } ?: "null"
        val localDownloadSpeed = downloadSpeed?.takeIf { it.isNotEmpty() } ?: "null"
        val localDownloadUniqueId = downloadUniqueId.takeIf { it.isNotEmpty() } ?: "null"
        // getNetworkType never throws; a failure gives "UNKNOWN".
        val networkName = getNetworkType()
        val localDownloadedLink = downloadedLink?.takeIf { it.isNotEmpty() } ?: "null"
        val localCurrentCdnIpInfo = currentCdnIpInfo?.takeIf { it.isNotEmpty() } ?: "null"
        val site = appType.site
        val appVersion = getAppVersion()
        val from = appType.from
        val eventName = if (isPrefetch) { "download_succeed_item" } else { "download_succeed_new" }
        val logMsg =
            "下载成功(" + eventName + ") site=" + site + ", from=" + from + ", unique=" + localDownloadUniqueId + ", type=" + localType + ", tookTime=${tookTime / 1000}s" + ", size=" + localFileSize + ", speed=" + localDownloadSpeed + ", networkType=" + networkName + ", downloadLink=" + localDownloadedLink + ", downloadLocalInfo=" + localCurrentCdnIpInfo
        val session = AnalyticsSetup
        val tracker = session.tracker
        if (tracker != null) {
            val logger = AnalyticsHolder.instance
            logger.tag("ParseLogger")
            if (logger.isLoggable(Log.WARN)) {
                // The message is handed to every sink; those that reject WARN still get called
                var message: String? = null
                for (sink in AnalyticsHolder.sinks) {
                    if (message == null && sink.isLoggable(Log.WARN)) {
                        message = logMsg
                    }
                    sink.log(Log.WARN, message, null)
                }
            }
        }
        // Unlike the download start event, this one also carries time, size, speed and
        // network_type.
        if (AnalyticsSetup.context != null) {
            val extraData = Bundle()
            extraData.putString("social", SocialPlatformNames.toParam(socialPlatform))
            extraData.putString("site", site)
            extraData.putString("type", localType)
            extraData.putLong("time", tookTime)
            extraData.putString("size", localFileSize)
            extraData.putString("speed", localDownloadSpeed)
            extraData.putString("from", from)
            extraData.putString("unique", localDownloadUniqueId)
            extraData.putString("network_type", networkName)
            extraData.putString("app_version", appVersion)
            EventTracker.logEvent(eventName, extraData)
        }
    }
}
