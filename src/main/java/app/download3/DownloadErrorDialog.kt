/*
 * Turns a download error into user feedback on the current activity. An already-downloaded item
 * gets a toast, and so does a detection failure whose cause is not a parse failure. A parse
 * failure gets an alert dialog chosen by its code. Any other error type, a code with no branch, or
 * a missing activity shows nothing. Each dialog registers a ButtonColorListener before it is shown
 * through showSafely.
 */
package app.download3

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import app.ui.common.showSafely
import app.util3.ButtonColorListener
import app.util3.DismissListener
import app.util3.SystemUtils
import app.services2.ServiceLocator
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.common.exception.DetectFailException
import com.synerix.android.downloader.scaffold.common.exception.DownloadExistsException
import com.synerix.android.downloader.scaffold.common.exception.ParseFailedException
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import lanrimex.twitter.videoindir.savegif.twdown.R

class DownloadErrorDialog(
    private val error: Throwable
) {

    fun show() {
        // This returns before any error is checked, so even the toast-only cases show nothing when
        // no activity is held.
        val activity = AppContextHolder.activityRef?.get() as Activity? ?: return
        if (error is DownloadExistsException) {
            SystemUtils.showToast(R.string.already_in_the_download_history)
            return
        }
        // Errors of any other type are dropped silently.
        if (error !is DetectFailException) return
        if (error.cause !is ParseFailedException) {
            SystemUtils.showToast(R.string.detect_failed)
            return
        }
        // Reads cause again, and the check above has already confirmed it is a
        // ParseFailedException.
        val cause = error.cause as ParseFailedException
        // A code without a branch here falls through, and no dialog or toast appears.
        when (cause.code) {
            3420 -> {
                val dlg = AlertDialog.Builder(activity)
                    .setTitle(R.string.text_post_deleted)
                    .setMessage(R.string.text_post_deleted_desc)
                    .setPositiveButton(R.string.ok, DismissListener(1))
                    .create()
                // The listener is attached before showSafely, so it is in place when the dialog
                // appears.
                dlg.setOnShowListener(ButtonColorListener(dlg, activity, 2))
                dlg.showSafely()
            }

            3421 -> {
                val dlg = AlertDialog.Builder(activity)
                    .setTitle(R.string.post_protected)
                    .setMessage(R.string.post_protected_prompt)
                    .setPositiveButton(R.string.ok, DismissListener(2))
                    .create()
                dlg.setOnShowListener(ButtonColorListener(dlg, activity, 3))
                dlg.showSafely()
            }

            // Only this case offers more than dismissal: its button opens the web login of the
            // target app.
            3422 -> {
                val dlg = AlertDialog.Builder(activity)
                    .setTitle(R.string.access_restrict_content)
                    .setMessage(R.string.confirm_age_to_restrict_content)
                    .setPositiveButton(R.string.login_and_continue) { _, _ ->
                        val loginUrl = ServiceLocator.getAppRes().buildConfig.targetAppLoginUrl
                        // The login URL is read from the build config when the button is clicked,
                        // not when the dialog is built, and it goes to WebLoginActivity as the
                        // "url" extra.
                        activity.startActivity(Intent(activity, WebLoginActivity::class.java).putExtra("url", loginUrl))
                    }
                    .create()
                dlg.setOnShowListener(ButtonColorListener(dlg, activity, 1))
                dlg.showSafely()
            }

            3423 -> {
                val dlg = AlertDialog.Builder(activity)
                    .setTitle(R.string.account_banned)
                    .setMessage(R.string.account_suspend_prompt)
                    .setPositiveButton(R.string.ok, DismissListener(0))
                    .create()
                dlg.setOnShowListener(ButtonColorListener(dlg, activity, 0))
                dlg.showSafely()
            }
        }
    }
}
