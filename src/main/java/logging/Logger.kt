package logging

import app.log.AnalyticsHolder
import app.log.AnalyticsLogger
import app.log.LogSink
import timber.log.Timber

/**
 * The app's logger; messages are built only when written.
 */
object Logger {
    /** The app logger (tag, isLoggable, log). */
    val forest: AnalyticsLogger
        get() = AnalyticsLogger

    /** The sinks the app logger writes to. */
    val trees: List<LogSink>
        get() = AnalyticsHolder.trees

    fun d(message: () -> Any?) {
        Timber.d(message().toString())
    }

    fun i(message: () -> Any?) {
        Timber.i(message().toString())
    }

    fun w(message: () -> Any?) {
        Timber.w(message().toString())
    }

    fun e(error: Throwable, message: () -> Any?) {
        Timber.e(error, message().toString())
    }

    /** Sets the tag of the next message only. */
    fun tag(tag: String) {
        Timber.tag(tag)
    }
}
