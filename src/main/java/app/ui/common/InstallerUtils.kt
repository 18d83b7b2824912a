package app.ui.common

import android.content.Context
import android.os.Build

/**
 * Which store installed the app.
 */
object InstallerUtils {
    /** The installing package (for example com.android.vending), or "" when unknown. */
    @JvmStatic
    fun installerPackageName(context: Context): String = try {
        val packageManager = context.packageManager
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(context.packageName)
        }
        installer ?: ""
    } catch (e: Exception) {
        ""
    }
}
