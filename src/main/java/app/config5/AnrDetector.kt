package app.config5

import android.os.Handler
import android.os.Looper
import app.util3.TaggedLogger

/**
 * Watches the main thread: a daemon thread posts a tick to the main looper every [intervalMs] and,
 * when the tick has not run by the next check, logs the main thread's stack.
 */
class AnrDetector private constructor(private val intervalMs: Long) : Thread("anr-detector") {

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var ticked = true

    init {
        isDaemon = true
    }

    override fun run() {
        while (!isInterrupted) {
            ticked = false
            mainHandler.post { ticked = true }
            try {
                sleep(intervalMs)
            } catch (e: InterruptedException) {
                return
            }
            if (!ticked) {
                val stack = Looper.getMainLooper().thread.stackTrace.joinToString("\n") { "    at $it" }
                logger.logWarning { "main thread blocked for over ${intervalMs}ms\n$stack" }
            }
        }
    }

    companion object {
        private val logger = TaggedLogger("ANRDevices")

        /** Starts a watchdog with a five-second limit. */
        fun create(): AnrDetector = AnrDetector(5000L).also { it.start() }
    }
}
