package util

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object LifecycleUtil {
    /**
     * Whether a service may go to the foreground now: always before Android 12, from Android 12
     * only while the app is in the foreground (the process at least started).
     */
    @JvmStatic
    fun canStartForeground(owner: LifecycleOwner): Boolean =
        Build.VERSION.SDK_INT < 31 || owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
