package app.common

/**
 * The static holder that callers name app.common.CoroutineUtils (several helpers merged under one
 * name). Only the members that built code calls are here, each forwarding to the library function
 * it stands for.
 */
object CoroutineUtils {

    /** CharSequence.isBlank(). */
    @JvmStatic
    fun isBlankName(name: CharSequence): Boolean = name.isBlank()

    /** Whether the activity is neither finishing nor destroyed. */
    @JvmStatic
    fun isActivityAlive(activity: android.app.Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
