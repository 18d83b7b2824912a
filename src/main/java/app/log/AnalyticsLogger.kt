package app.log

import android.util.Log

/**
 * The app logger: tag() names the next line, the log functions build their text only when some
 * sink accepts the priority and hand it to every sink in AnalyticsHolder.sinks.
 */
object AnalyticsLogger {

    @JvmStatic
    fun tag(tag: String) {
        for (sink in AnalyticsHolder.sinks) {
            sink.setTag(tag)
        }
    }

    @JvmStatic
    fun isLoggable(priority: Int): Boolean = AnalyticsHolder.sinks.any { it.isLoggable(priority) }

    @JvmStatic
    fun log(priority: Int, t: Throwable?, message: () -> Any?) {
        var text: String? = null
        for (sink in AnalyticsHolder.sinks) {
            if (text == null && sink.isLoggable(priority)) {
                text = message()?.toString()
            }
            sink.log(priority, text, t)
        }
    }

    /** Debug level. */
    @JvmStatic
    fun log(message: () -> Any?) = log(Log.DEBUG, null, message)

    @JvmStatic
    fun debug(message: () -> Any?) = log(Log.DEBUG, null, message)

    @JvmStatic
    fun w(message: () -> Any?) = log(Log.WARN, null, message)
}
