package app.ui.common

import android.util.Log
import app.log.AnalyticsLogger

/**
 * Reports a caught throwable to the app logger at error level, with its message as the text.
 */
fun logThrowable(t: Throwable) {
    AnalyticsLogger.log(Log.ERROR, t) { t.message }
}
