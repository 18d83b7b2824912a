/*
 * Activity result callback that acts only for kind 0, and only when an upgrade has started and the
 * result code is 0 (canceled). It then logs, reports upgrade_start_cancel on the upgrade session,
 * may set the main view model's isSocialAppSelected flag, and resets updateStarted.
 */
package app.main

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.upgrade.UpgradeConfigData
import upgrade.AppUpgradeChecker as AppUpgradeHelper

class UpgradeCancelReporter(
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                //检测是否点击取消升级
                if (AppUpgradeHelper.updateStarted && result.resultCode == 0) {
                    Log.w("AppUpgrade", "checkCancelUpdateReport: canceled")
                    AppUpgradeHelper.upgradeSession?.d("upgrade_start_cancel", null)
                    val data = AppUpgradeHelper.hostHolder
                    if (data != null) {
                        val session = AppUpgradeHelper.upgradeSession
                        // The flag is set only when both a host holder and a session exist, and
                        // either session.a is true or updateType in the session's config is 2.
                        if (session != null &&
                            (session.a || (session.b as UpgradeConfigData?)?.updateType == 2)
                        ) {
                            // data.b is cast unchecked to MainActivity, so any other type throws a
                            // ClassCastException here.
                            val viewModel = (data.b as MainActivity).viewModel
                            viewModel.isSocialAppSelected.value = true
                        }
                    }
                    // Reset only inside the cancel branch, so a result with a non-zero code leaves
                    // updateStarted true.
                    AppUpgradeHelper.updateStarted = false
                }
            }
            else -> Unit
        }
    }
}
