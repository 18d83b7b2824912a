/*
 * Returns a different value from one Function0 class depending on the integer kind, so one type
 * can serve as many zero-argument providers. Only the matching branch runs on each invoke, and
 * nothing is cached here, so branches that construct objects build a new one per call.
 */
package app.provider

import android.content.Context
import android.os.Build
import androidx.media3.database.StandaloneDatabaseProvider
import app.config4.AppBuildConfig
import app.config4.DrawableRes
import app.config4.ResourceSet
import app.config4.StringRes
import app.config5.DeviceConfig
import app.download2.DownloadTracker
import app.services2.ServiceLocator
import app.util3.AppInfo
import com.android.now.appcontext.AppContextHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import o1.t_2
import uw.j_2

/**
 * Shared provider lambda; [kind] selects which value [invoke] produces.
 */
class ValueFactory(kind: Int) : Function0<Any?> {
    val kind = kind

     override fun invoke(): Any? {
         return when (kind) {
             // Kinds 1, 2, 3, 6 and 8 return fixed log message strings.
             1 -> "getInstallReferrerInfo failed"
             2 -> "onInstallReferrerServiceDisconnected"
             3 -> "getReferrerDetails failed"
             // Reads three lazy values in turn, and each is forced on first access. Kind 17
             // repeats this same chain.
             4 -> ServiceLocator.windowControlConfig.value
                 .let { it.lazySecond.value }
                 .let { it.lazyKeyFactory.value }
                 .let { it.lazyStore.value }
             5 -> t_2.d("Unexpected call to default provider")
             6 -> "onError"
             8 -> "Start fetch referer info..."
             10 -> DownloadTracker()
             11 -> {
                 // Kinds 11 and 16 create their named folder under app-specific external storage.
                 // The result of mkdirs, which is false if the folder already exists, is ignored,
                 // and the File is returned either way.
                 val file = File(AppContextHolder.appContext.getExternalFilesDir(null), "hls")
                 file.mkdirs()
                 file
             }

             12 -> ResourceSet(
                 StringRes.DEFAULT,
                 DrawableRes.DEFAULT,
                 AppBuildConfig.DEFAULT
             )

             13 -> StandaloneDatabaseProvider(AppContextHolder.appContext)
             14 -> j_2.a(6)
             15 -> AppContextHolder.appContext.getSharedPreferences("sp_events_tracker", Context.MODE_PRIVATE)
             16 -> {
                 val file = File(AppContextHolder.appContext.getExternalFilesDir(null), "download-cache")
                 file.mkdirs()
                 file
             }
             17 -> ServiceLocator.windowControlConfig.value
                 .let { it.lazySecond.value }
                 .let { it.lazyKeyFactory.value }
                 .let { it.lazyStore.value }

             // Each call builds a separate scope on the IO dispatcher.
             21 -> CoroutineScope(Dispatchers.IO)
             22 -> mapOf(Pair("synerix_uid", AppInfo.getRemoteId()))
             25 -> Build.VERSION.SDK_INT
             // True when any supported ABI is a 64-bit one.
             27 -> Build.SUPPORTED_ABIS.any { it.contains("64") }
             // Kind 28 checks for the 1GB level. Every unlisted kind, such as 7, 9 or 26, falls to
             // else and checks for 2GB instead.
             28 -> DeviceConfig.getMemoryLevel() == "1GB"
             else -> DeviceConfig.getMemoryLevel() == "2GB"
         }
     }
}
