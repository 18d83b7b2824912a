package app.logging

import app.log.AnalyticsHolder
import app.log.AnalyticsLogger

/**
 * The app logger under the names these callers use: tree and root are both the one
 * AnalyticsHolder logger (its sinks start with Timber).
 */
object Logger {
    val tree: AnalyticsLogger
        get() = AnalyticsHolder.logger

    val root: AnalyticsLogger
        get() = AnalyticsHolder.logger
}
