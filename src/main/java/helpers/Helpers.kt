/*
 * Opens the system's app-details settings page for this package, using the application context
 * from AppContextHolder; the delegate argument is not read.
 */
package helpers

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.android.now.appcontext.AppContextHolder
import delegate.PermissionDelegate

object Helpers {

    /** The default of PermissionDelegate.openSettings(): the app's details page in system settings. */
    @JvmStatic
    fun openSettings(delegate: PermissionDelegate) {
        val context = AppContextHolder.appContext
        // The package URI selects this app's own details page, and NEW_TASK is needed because the
        // intent is started from an application context, not an activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // runCatching drops a failed start instead of passing it to the caller.
        runCatching { context.startActivity(intent) }
    }
}
