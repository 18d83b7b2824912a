/*
 * Routes one callback argument to MainActivity state according to kind. Kind 0 ignores the
 * argument, and any kind other than 0, 1 and 2 expects an AppType.
 */
package app.main

import android.Manifest
import com.synerix.android.downloader.scaffold.common.socialapp.AppType
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity

/**
 * kind:
 * 0 -> request the notification permission
 * 1 -> store the error key
 * 2 -> cache size text
 * else -> selected app type
 */
class MainActivityCallbacks(private val activity: MainActivity, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Launches the POST_NOTIFICATIONS request through the activity's permission
                // launcher.
                activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            1 -> {
                val errorKey = it as ErrorKey
                activity.errorKey = errorKey
            }
            2 -> {
                val text = it as String
                activity.viewModel.cacheSizeText.value = text
            }
            else -> {
                val appType = it as AppType
                activity.viewModel.currentAppType.value = appType
            }
        }
    }
}
