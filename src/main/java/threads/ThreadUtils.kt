package threads

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val main = Handler(Looper.getMainLooper())

    /** Runs [task] on the main thread, after what is queued there. */
    @JvmStatic
    fun post(task: Runnable) {
        main.post(task)
    }
}
