/*
 * Requests notification permission where needed, picks a rating dialog type and shows or blocks
 * it, increments the download success count, then sets permissionDialogExtra and reports
 * downloadType 1 or 2 once.
 */
package app.main

import android.os.Build
import androidx.core.app.ActivityCompat
import app.analytics3.ReportQueue
import checks.PermissionChecks
import app.windowtype.WindowType as ScoreDialogType
import app.services2.ServiceLocator
import app.windowcontrol.WindowShowController
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mainStartupTask(
    activity: MainActivity,
    downloadType: Int
) {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions skip this
    // request.
    if (Build.VERSION.SDK_INT >= 33 && !PermissionChecks.isGranted(activity, "android.permission.POST_NOTIFICATIONS")) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) activity.requestNotificationPermission() else activity.requestNotificationPermission()
    }
    // The count is read on the IO dispatcher; any value above zero selects the five-star dialog,
    // zero or less the normal one.
    val type =
        if (withContext(
                Dispatchers.IO
            ) {
                readStarClickCount()
            } > 0) ScoreDialogType.SCORE_DIALOG_FIVE_STAR else ScoreDialogType.SCORE_DIALOG_NORMAL
    // The dialog is considered only while productState is false; every decision is recorded as
    // either a show or a block for the chosen type.
    if (!activity.viewModel.productState.value) {
        if (WindowShowController.shouldShowWindow(type)) {
            WindowShowController.recordShow(type)
            val viewModel = activity.viewModel
            ServiceLocator.getSettings().trackRateDialogShow("download_complete")
            viewModel.starDialogState.value = true

        } else {
            WindowShowController.recordBlock(type)
        }
    }
    withContext(Dispatchers.IO) {
        incrementDownloadSuccessCoroutine()
    }
    activity.viewModel.permissionDialogExtra.value = true
    // Any other downloadType reports nothing.
    when (downloadType) {
        1 -> ReportQueue.reportOnce("DOWNLOAD_ONE", "download_success_one")
        2 -> ReportQueue.reportOnce("DOWNLOAD_TWO", "download_success_two")
    }
}
