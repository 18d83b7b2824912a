package event

import app.log.AnalyticsLogger

/**
 * Decides whether the ad SDK's event lines are written to the log: true when one of the app's log
 * sinks takes the priority (android.util.Log levels, 3 = DEBUG).
 */
object EventLogLevel {

    @JvmStatic
    fun isLoggable(priority: Int): Boolean = AnalyticsLogger.isLoggable(priority)
}
