/*
 * Timber tree that formats each log call into a timestamped line and appends it to a per-day file.
 * Its constructor points LogManager.logDir at files/xlog. Formatting runs on the caller's thread,
 * while the file write is launched on scope and serialized through a mutex.
 */
package log.upload

import android.app.Application
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * A Timber tree that appends every log line to the day's file under LogManager.logDir
 * (yyyyMMdd.log). Lines are appended on scope, one at a time.
 */
class FileLogTree(
    application: Application,
    private val scope: CoroutineScope,
) : Timber.Tree() {

    private val lock = Mutex()

    init {
        // Until this runs, logDir stays empty and LogManager.logFiles returns no files.
        LogManager.logDir = File(application.filesDir, "xlog").absolutePath
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // One timestamp feeds both the line and the file name, so each line is filed under the day
        // it shows.
        val time = System.currentTimeMillis()
        val line = buildString {
            append(SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(time)))
            append(' ').append(levelName(priority)).append('/').append(tag ?: "-").append(": ").append(message)
            if (t != null) append('\n').append(Log.getStackTraceString(t))
            append('\n')
        }
        // SimpleDateFormat uses the default time zone, so days split at local midnight.
        val fileName = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time)) + ".log"
        scope.launch {
            lock.withLock {
                // A failed write is dropped instead of failing the launched coroutine.
                runCatching {
                    // logDir is read at write time, and mkdirs recreates the directory if it was
                    // removed.
                    val dir = File(LogManager.logDir)
                    dir.mkdirs()
                    File(dir, fileName).appendText(line)
                }
            }
        }
    }

    /**
     * Priorities outside VERBOSE to ERROR, such as Log.ASSERT, map to A.
     */
    private fun levelName(priority: Int): String = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> "A"
    }
}
