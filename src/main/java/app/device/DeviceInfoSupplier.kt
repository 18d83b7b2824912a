package app.device

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson

/**
 * What the uid login needs to know about this app and device. The network setup fills context,
 * gson, appId (the application id) and userId before the first login request.
 */
class DeviceInfoSupplier {
    lateinit var context: Context
    lateinit var gson: Gson
    var appId: String = ""
    var userId: String? = null

    val packageName: String
        get() = appId

    /** This app's version name, "" when the package manager has none. */
    val appVersion: String
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

    /** First-install time of the given package in epoch millis, 0 when it is not installed. */
    fun installTime(packageName: String): Long = try {
        context.packageManager.getPackageInfo(packageName, 0).firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }
}
