package logger

import app.log.AnalyticsLogger

/**
 * The ad SDK's debug log: lines go to the app logger under the "AdLogger" tag, and the text is
 * built only when a sink takes it.
 */
object AdLogger {

    @JvmStatic
    fun debug(message: () -> Any?) {
        AnalyticsLogger.tag("AdLogger")
        AnalyticsLogger.debug(message)
    }
}
