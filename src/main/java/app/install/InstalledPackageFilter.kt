package app.install

import android.content.pm.PackageManager
import android.os.Build
import app.common.CoroutineUtils
import app.http.AnalyticsReporter
import app.support2.unsafeLazy
import com.android.now.appcontext.AppContextHolder

/**
 * Returns the keys of a map whose values name installed packages, leaving out this app's own
 * package.
 */
internal object InstalledPackageFilter {
    val primaryLazy = unsafeLazy { listOf("ll_el", "r_el", "e_el") }
    val secondaryLazy = unsafeLazy { listOf("E:", "V/") }

    fun filterInstalled(flags: Map<String, String>): ArrayList<String> {
        val result = ArrayList<String>()
        // Keys are added in map iteration order. runCatching means a failure on one entry skips
        // only that entry.
        for ((key, value) in flags) {
            runCatching {
                val appContext = AppContextHolder.appContext
                val isInstalled = try {
                    // API 33 and newer need the ApplicationInfoFlags overload; older versions use
                    // the int flags form.
                    if (Build.VERSION.SDK_INT >= 33) {
                        appContext.packageManager.getApplicationInfo(
                            value,
                            PackageManager.ApplicationInfoFlags.of(0L),
                        )
                    } else {
                        appContext.packageManager.getApplicationInfo(value, 0)
                    }
                    // Any lookup that returns without throwing counts as installed.
                    true
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Fall back to the enabled flag of the application info
                    if (!CoroutineUtils.isBlankName(value)) {
                        val packageManager = AnalyticsReporter.getApplication().packageManager
                        try {
                            packageManager.getApplicationInfo(value, 0).enabled
                        } catch (ignored: PackageManager.NameNotFoundException) {
                            false
                        }
                    } else {
                        false
                    }
                }

                // This app's own package is never reported, even though it is always installed.
                if (isInstalled && value != AppContextHolder.appContext.packageName) {
                    result.add(key)
                }
            }
        }
        return result
    }



}
