package app.version

import androidx.activity.result.contract.ActivityResultContracts
import app.config2.UpgradeTaskListener
import app.ui.SwitchLambda
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import upgrade.AppUpgradeChecker
import upgrade.UpgradeHost
import app.main.UpgradeCancelReporter
import upgrade.UpgradeSession

/**
 * The in-app update offer ("checkAppUpgrade"), started from the new-version badge of the drawer's
 * version line: Play's update manager is asked for the update info, and SwitchLambda kind 22
 * starts the immediate update flow when an update is available (else it reports
 * upgrade_disable). The flow's result comes back through the activity's result registry to
 * UpgradeCancelReporter.
 */
fun checkAppUpgrade(activity: MainActivity) {
    // The flow's result goes to UpgradeCancelReporter 0, which reports a cancelled update.
    val launcher = activity.activityResultRegistry.register(
        "app_upgrade", ActivityResultContracts.StartIntentSenderForResult(), UpgradeCancelReporter(0)
    )
    AppUpgradeChecker.hostHolder = UpgradeHost(activity)
    // A tap on the badge asks for the update now: the session forces the immediate flow.
    AppUpgradeChecker.listener = UpgradeSession(true, null)
    AppUpgradeChecker.updateManagerLazy.value.appUpdateInfo
        .addOnSuccessListener { info: AppUpdateInfo -> SwitchLambda(22, activity, launcher).invoke(info) }
        .addOnCompleteListener(UpgradeTaskListener(1))
}
