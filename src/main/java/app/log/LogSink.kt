package app.log

import android.util.Log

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

/** Writes to logcat. */
class LogcatSink : LogSink() {
    override fun write(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "App", message)
    }
}
