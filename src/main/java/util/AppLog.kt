package util

import app.log.AnalyticsLogger

/** The app.x build's error log: an error is logged with its stack trace. */
object AppLog {
    @JvmStatic
    fun recordError(error: Throwable) {
        AnalyticsLogger.log(android.util.Log.ERROR, error) { error.message }
    }
}
