package app.batchvip

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Static helpers the compiled build merged into one class; only the members that built code calls
 * are here.
 */
object ComposeUtils {

    /** Records a caught error as a non-fatal crash. */
    @JvmStatic
    fun recordCrash(t: Throwable) {
        Firebase.crashlytics.recordException(t)
    }
}
