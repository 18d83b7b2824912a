package app.logging

import app.log.AnalyticsLogger

/**
 * Writes WindowShowController's decisions to the app logger. Messages are built only when written.
 */
class WindowReporter {

    fun log(message: () -> Any?) {
        AnalyticsLogger.tag("WindowShowController")
        AnalyticsLogger.log(message)
    }
}
