package app.download2

import android.content.Context
import app.log.AnalyticsLogger

/**
 * Writes the download steps' events to the app logger under "downloader-download".
 */
class EventDispatcher(context: Context) {
    private val appContext = context.applicationContext

    fun dispatch(event: String, url: String, error: Throwable? = null) {
        AnalyticsLogger.tag("downloader-download")
        AnalyticsLogger.log(if (error == null) android.util.Log.DEBUG else android.util.Log.WARN, error) {
            "$event: $url"
        }
    }
}
