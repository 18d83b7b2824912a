package app.log

import android.util.Log
import timber.log.Timber

/**
 * One output of the app logger. AnalyticsLogger.tag() gives every sink a one-shot tag for the
 * next line written on the same thread.
 */
abstract class LogSink {

    private val explicitTag = ThreadLocal<String>()

    fun setTag(tag: String) {
        explicitTag.set(tag)
    }

    open fun isLoggable(priority: Int): Boolean = true

    /**
     * Writes one line. Sinks that do not accept the priority, and lines with neither text nor
     * error, are skipped; the pending tag is used up either way.
     */
    fun log(priority: Int, message: String?, t: Throwable?) {
        val tag = explicitTag.get()
        if (tag != null) {
            explicitTag.remove()
        }
        if (!isLoggable(priority)) return
        if (message == null && t == null) return
        val text = when {
            t == null -> message!!
            message == null -> Log.getStackTraceString(t)
            else -> message + "\n" + Log.getStackTraceString(t)
        }
        write(priority, tag, text, t)
    }

    protected abstract fun write(priority: Int, tag: String?, message: String, t: Throwable?)
}

/** Hands each line to Timber, so the trees planted there (logcat, log files) receive it. */
class TimberSink : LogSink() {
    override fun write(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (tag != null) {
            Timber.tag(tag)
        }
        Timber.log(priority, message)
    }
}
