package nc

import app.log.AnalyticsLogger

/** The app's log under the obfuscated names the app.x code uses: b(message) logs a debug message. */
object a_2 {
    @JvmStatic
    fun b(message: () -> Any?) = AnalyticsLogger.debug(message)
}
