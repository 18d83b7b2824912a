/*
 * Turns download lifecycle callbacks into analytics events, traces, log lines and exception
 * reports. Per-task details are looked up by download URL in the shared pendingTasks map. A URL
 * that is absent from the map only produces the generic events. The generic events, Crashlytics
 * and performance traces run only when the settings variant is 0. Failures also write a log line,
 * a flagged event and an exception report, and each of these needs AnalyticsSetup.tracker to be
 * set.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.format.Formatter
import android.util.Log
import app.analytics.PlayerAnalyticsTracker
import app.analytics3.Analytics
import app.analytics3.LazyKeys
import app.batch3.AppHelpers
import app.batch3.CollectionUtils
import app.events.EventTracker as FeatureTracker
import app.log.AnalyticsHolder
import app.parse.ParseData
import app.parse.ParseTracker
import app.parser2.DownloadListener2
import app.reports.ErrorReport
import app.social.SocialPlatformNames
import app.services2.ServiceLocator
import app.storage.FileHolder
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.common.exception.DownloadFailException
import app.analytics3.AnalyticsSetup
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.perf.FirebasePerformance
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class DownloadReporter : DownloadListener2 {
    override fun onDownloadWaiting(event: Int, taskId: String, downloadUrl: String) {
        ServiceLocator.getSettings()
    }

    override fun onDownloadRestart(taskId: String, downloadUrl: String) {
        // Any variant other than 0 skips the generic event; the task-based logging below runs
        // regardless.
        when (ServiceLocator.getSettings().variant) {
            0 -> {
                PlayerAnalyticsTracker.logEvent("download_restart")
            }
        }
    }

    override fun onDownloadSuccess(taskId: String, downloadUrl: String, fileSize: Long, outputTarget: FileHolder) {
        when (ServiceLocator.getSettings().variant) {
            0 -> {
                PlayerAnalyticsTracker.logEvent("download_succeed")
            }
        }
        // The lookup is keyed by download URL, not taskId, and this class never removes entries,
        // so a task's details remain after success or failure.
        val taskInfo = DownloadReporter.pendingTasks[downloadUrl]
        if (taskInfo != null) {
            var site: String? = taskInfo["site_url"] as? String
            if (site == null) site = "null"
            var from: String? = taskInfo["parse_from"] as? String
            if (from == null) from = "unknown"
            val parseData = ParseData(site, from)
            var social = taskInfo["media_type"] as? String
            if (social == null) social = "null"
            val type = social
            val ctx: Context = AppContextHolder.appContext
            // The formatted size is locale-dependent text, upper-cased with the root locale, for
            // example "1.5 kB" becomes "1.5 KB"; a formatting exception yields an empty string.
            val sizeText = try {
                val formatted = Formatter.formatShortFileSize(ctx, fileSize)
                formatted.uppercase(Locale.ROOT)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // The start time must have been stored as a Long; any other type casts to null and
            // becomes -1.
            var startTime = taskInfo["start_time"] as? Long
            if (startTime == null) {
                startTime = -1L
            }
            val st = startTime
            var uid = taskInfo["unique_id"] as? String
            if (uid == null) uid = "null"
            // The literal "null" arguments fill fields that this callback has no value for.
            ParseTracker.logDownloadSucceeded(true, parseData, downloadUrl, "null", type, sizeText, "null", st, uid)
        }
    }

    override fun onDownloadFailed(taskId: String, downloadUrl: String, downloadFailure: DownloadFailException) {
        when (ServiceLocator.getSettings().variant) {
            0 -> {
                PlayerAnalyticsTracker.logEvent("download_failed")
                val crashlytics = Firebase.crashlytics
                crashlytics.recordException(downloadFailure)
            }
        }
        val task = DownloadReporter.pendingTasks[downloadUrl]
        if (task != null) {
            var site: String? = task["site_url"] as? String
            if (site == null) site = "unknown"
            var from: String? = task["parse_from"] as? String
            if (from == null) from = "unknown"
            var type: String? = task["media_type"] as? String
            // Unlike the success path, an empty media type is also replaced by "null" here.
            if (type == null || type.isEmpty()) type = "null"
            val msg = downloadFailure.message
            // Despite its name, this holds the exception message, or "null" when it is absent or
            // empty; it is the errorMsg in every report below.
            val startTimes = if (msg.isNullOrEmpty()) "null" else msg

            val uniqueId = task["unique_id"] as? String
            val uid: String = if (uniqueId.isNullOrEmpty()) "null" else uniqueId
            // The social value comes from ParseData, not from the task map.
            val social = ParseData.getSocial()
            val networkType: String = ParseTracker.getNetworkType()
            val appVersion: String = ParseTracker.getAppVersion()
            val downloadLink: String = if (downloadUrl.isEmpty()) "null" else downloadUrl
            var tookTimeL = -1L

            val startTimeT = task["start_time"] as? Long
            val startTimeA = startTimeT ?: -1L
            // The stored start time is compared against SystemClock.elapsedRealtime, so it must
            // come from the same clock. For example, a start of 10000 and a current time of 25500
            // give 15500 ms, shown as 15s. A zero or negative difference falls back to -1.
            if (startTimeA > 0) {
                val elapsed: Long = SystemClock.elapsedRealtime()
                tookTimeL = elapsed - startTimeA
                if (tookTimeL <= 0L) tookTimeL = -1L
            }

            // The error code is always -1 in every output of this method.
            val errorCode = -1
            val sb = StringBuilder()
            sb.append("下载失败(download_failed_item) site=")
            sb.append(site)
            sb.append(", from=")
            sb.append(from)
            sb.append(", unique=")
            sb.append(uid)
            sb.append(", type=")
            sb.append(type)
            sb.append(", tookTime=")
            // Integer division means an unknown time of -1 prints as 0s, the same as a download
            // that took under one second.
            sb.append(tookTimeL / 1000)
            sb.append("s, errorCode=")
            sb.append(errorCode)
            sb.append(", errorMsg=")
            sb.append(startTimes)
            sb.append(", networkType=")
            sb.append(networkType)
            sb.append(", downloadLink=")
            sb.append(downloadLink)
            val stSb = sb.toString()

            // Only logged when the parse module has its event hook. Every logger gets a call, even before the
            // message is attached.
            if (AnalyticsSetup.tracker != null) {
                val singleton = AnalyticsHolder.instance
                singleton.tag("ParseLogger")
                // The shared holder is tagged "ParseLogger" and checked at level 5 before any sink
                // is consulted.
                val loggerK = singleton.isLoggable(5)
                if (loggerK) {
                    val loggers = AnalyticsHolder.sinks
                    // every logger is called; the message is only handed on once a logger accepted the level
                    var prepared: String? = null
                    for (logger in loggers) {
                        if (prepared == null && logger.isLoggable(5)) {
                            prepared = stSb
                        }
                        logger.log(5, prepared, null)
                    }
                }
            }

            // Needs both the parse module's event hook and the download_fail_track flag. Time is in
            // milliseconds, with -1 when unknown.
            if (AnalyticsSetup.tracker != null) {
                if (FeatureTracker.isEnabled("download_fail_track")) {
                    val state = AnalyticsSetup.context
                    // The event is sent only when AnalyticsSetup.context is set; without it
                    // nothing is reported here.
                    if (state != null) {
                        val arg1: Bundle = Bundle()
                        arg1.putString("social", SocialPlatformNames.toParam(social))
                        arg1.putString("site", site)
                        arg1.putString("type", type)
                        arg1.putLong("time", tookTimeL)
                        arg1.putInt("error_code", errorCode)
                        arg1.putString("error_msg", startTimes)
                        arg1.putString("from", from)
                        arg1.putString("unique", uid)
                        arg1.putString("network_type", networkType)
                        arg1.putString("app_version", appVersion)
                        FeatureTracker.logEvent("download_failed_item", arg1)
                    }
                }
            }

            // This block uses the same guards as the event. It writes a debug log line first and
            // sends the exception report only when a context is set.
            if (AnalyticsSetup.tracker != null) {
                if (FeatureTracker.isEnabled("download_fail_track")) {
                    val report = StringBuilder()
                    report.append("social=")
                    report.append(SocialPlatformNames.toParam(social))
                    report.append(", site=")
                    report.append(site)
                    report.append(", type=")
                    report.append(type)
                    report.append(", from=")
                    report.append(from)
                    report.append(", errorCode=")
                    report.append(errorCode)
                    report.append(", errorMsg=")
                    report.append(startTimes)
                    report.append(", networkType=")
                    report.append(networkType)
                    val reportText = report.toString()
                    val logText = "下载失败firebase上报:: $reportText"
                    Log.d("ParseFirebaseReport", logText)
                    if (AnalyticsSetup.context != null) {
                        // The report carries the summary text together with the original
                        // exception.
                        Analytics.logException(ErrorReport(reportText, downloadFailure, 2))
                    }
                }
            }
        }

    }

    /**
     * Speeds are in bytes per second; zero or negative values skip the trace but still reach the
     * band lookup below.
     */
    override fun onSpeedReport(event: Int, taskId: String, downloadUrl: String, bytesPerSec: Long) {
        when (ServiceLocator.getSettings().variant) {
            0 -> {
                if (bytesPerSec > 0L) {
                    // The event number becomes part of the trace name, for example event 3 gives
                    // "download_speed_r3".
                    val traceName = "download_speed_r$event"
                    val trace = FirebasePerformance.getInstance().newTrace(traceName)
                    trace.start()
                    try {
                        // Integer division truncates, for example 1536 B/s records 1, and anything
                        // under 1024 records 0. The trace is started and stopped around the metric
                        // only, and finally ensures it is always stopped.
                        val kbPerSec = bytesPerSec / 1024
                        trace.putMetric("kb_per_second", kbPerSec)
                    } finally {
                        trace.stop()
                    }
                }
                // The first entry in list order whose threshold is at or below the speed wins, so
                // the order of this list decides the band. For example, with thresholds [1000,
                // 500] a speed of 700 selects the 500 entry.
                val firstList = LazyKeys.first.value
                val firstIter = (firstList as Iterable<Pair<Number, String>>).iterator()
                // first level whose threshold does not exceed the measured speed
                var match: Pair<Number, String>? = null
                while (firstIter.hasNext()) {
                    val cur = firstIter.next()
                    val v = cur.component1().toLong()
                    val v2 = v <= bytesPerSec
                    if (v2) {
                        match = cur
                        break
                    }
                }
                // When no threshold matches, for instance when the speed is 0, the last entry of
                // the second list is used instead.
                val selected = match ?: CollectionUtils.last(LazyKeys.second.value as List<Pair<Number, String>>)
                val num = selected.component2()
                // Only the label half of the chosen pair is sent, under the key "number".
                val bundle = AppHelpers.bundleOfPairs(Pair("number", num))
                Analytics.logEvent("download_speed", bundle)
            }
        }
    }

    /**
     * Progress updates are ignored.
     */
    override fun onProgress(
        total: Long,
        downloaded: Long,
        speed: Long,
        progress: Long,
        downloadUrl: String,
        taskId: String,
        specProgressInfoMap: ConcurrentHashMap<*, *>
    ) {

    }

    override fun onDownloadStart(taskId: String, downloadUrl: String) {
        when (ServiceLocator.getSettings().variant) {
            0 -> {
                PlayerAnalyticsTracker.logEvent("download_start")
            }
        }
        // Start logging also depends on the map entry; this callback reads the task's details but
        // does not record a start time itself.
        val taskInfo = DownloadReporter.pendingTasks[downloadUrl]
        if (taskInfo != null) {
            var site: String? = taskInfo["site_url"] as? String
            if (site == null) site = "null"
            var from: String? = taskInfo["parse_from"] as? String
            if (from == null) from = "unknown"
            val parseData = ParseData(site, from)
            var downloadType: String? = taskInfo["media_type"] as? String
            if (downloadType == null) downloadType = "null"
            var uniqueId: String? = taskInfo["unique_id"] as? String
            if (uniqueId == null) uniqueId = "null"
            ParseTracker.logDownloadStart(true, parseData, downloadUrl, downloadType, uniqueId)
        }

    }

    companion object {
        /**
         * Shared across all instances and keyed by download URL; this class only reads it. Values
         * are read under site_url, parse_from, media_type, unique_id and start_time, and
         * ConcurrentHashMap rejects null keys.
         */
        @JvmField
        val pendingTasks = ConcurrentHashMap<String, Map<String, Any?>>()
    }

}
