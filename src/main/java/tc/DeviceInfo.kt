package tc

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.android.now.appcontext.AppContextHolder

/**
 * Device totals that App reports as user properties, in whole gigabytes rounded up (for example
 * "4GB"); "" when they cannot be read.
 */
object DeviceInfo {
    private const val GB = 1024L * 1024L * 1024L

    @JvmStatic
    fun totalRam(): String = try {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = AppContextHolder.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        toGb(memoryInfo.totalMem)
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun totalStorage(): String = try {
        toGb(StatFs(Environment.getDataDirectory().path).totalBytes)
    } catch (e: Exception) {
        ""
    }

    private fun toGb(bytes: Long): String = "${(bytes + GB - 1) / GB}GB"
}
