package parsing

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Which downloads a step is running, by resource url, with the time each started.
 */
class ProgressTracker(context: Context) {
    private val appContext = context.applicationContext

    val running = MutableStateFlow<Map<String, Long>>(emptyMap())

    fun onStart(url: String) {
        running.update { it + (url to System.currentTimeMillis()) }
    }

    /** Milliseconds since [url] started, or -1 when it is not running. */
    fun onFinish(url: String): Long {
        val started = running.value[url] ?: return -1L
        running.update { it - url }
        return System.currentTimeMillis() - started
    }
}
