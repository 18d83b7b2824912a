/*
 * While the activity is resumed, waits the default delay, polls the clipboard through the post
 * repository's parse state holder and writes the result into listener. Each entry into RESUMED
 * runs this once, and leaving RESUMED cancels a pending delay.
 */
package app.activity

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import checks.PermissionChecks as PermissionUtils
import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.ui.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

internal object ObserveResumedState {

    suspend fun observe(
        activity: BaseActivity,
        listener: MutableStateFlow<Boolean?>
    ) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Below API 30, a missing storage read or write permission skips this pass, and the
            // next resume checks again.
            if (Build.VERSION.SDK_INT < 30 &&
                !PermissionUtils.hasPermissions(
                    activity,
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            ) {
                return@repeatOnLifecycle
            }

            // ObserveLifecycleStarted also uses this flag and clears it on a history emission.
            if (!activity.canCheckClipboard) {
                return@repeatOnLifecycle
            }
            if (activity.clipboardCheckEnabled) {
                val delayMillis = ServiceLocator.getDefaultDelay()
                delay(delayMillis)

                val parseStateHolder = ServiceLocator.getPostRepository().parseStateHolder.value
                listener.value = parseStateHolder.pollClipboard()
            }
        }
    }
}
