package app.provider

import android.content.Context
import android.os.Build
import androidx.media3.database.StandaloneDatabaseProvider
import app.config4.AppBuildConfig
import app.config4.DrawableRes
import app.config4.ResourceSet
import app.config4.StringRes
import app.config5.DeviceConfig
import app.device.DeviceProps
import app.download2.DownloadTracker
import app.logging.LoggerProvider
import app.player.FlowMapper
import app.purchase.vip.PurchaseFacade
import app.request.RequestKey
import app.services2.ServiceLocator
import app.sharing.DefaultSharing
import app.source.AppSource
import app.ui.FallbackDefaults
import app.ui.LocalDefaults
import app.ui.UiLocals
import app.util3.AppInfo
import com.synerix.android.appcontext.AppContextHolder
import java.io.File
import k3.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.stateIn
import o1.t_2
import uw.j_2

/**
 * Shared provider lambda; [kind] selects which value [invoke] produces.
 */
class ValueFactory(kind: Int) : Function0<Any?> {
    val kind = kind
    /**
     * The key is neither stored nor read; every instance built this way has kind 22.
     */
    constructor(key: RequestKey) : this(22)

     override fun invoke(): Any? {
         val logger = LoggerProvider.logger
         // Any kind outside 0..28, negative ones included, falls through to the last branch and
         // yields a Boolean instead of failing.
         return when (kind) {
             0 -> IntPair(0, 0)
             1 -> "getInstallReferrerInfo failed"
             2 -> "onInstallReferrerServiceDisconnected"
             3 -> "getReferrerDetails failed"
             // Kinds 4 and 17 walk the same lazy chain, so both return the same store.
             4 -> ServiceLocator.windowControlConfig.value
                 .let { it.lazySecond.value }
                 .let { it.lazyKeyFactory.value }
                 .let { it.lazyStore.value }
             5 -> t_2.d("Unexpected call to default provider")
             6 -> "onError"
             7 -> f0_2(0L, 0L, o3.l.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
             8 -> "Start fetch referer info..."
             9 -> AppSource()
             10 -> DownloadTracker()
             11 -> {
                 // The mkdirs result is ignored, so an existing directory is fine and the File is
                 // returned either way.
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

             18 -> logger.snapshot()
             // Each call builds a separate StateFlow in its own IO scope; it reports the initial
             // value until the mapped flow first emits.
             19 -> FlowMapper(PurchaseFacade.billingManager.purchaseState, 1)
                 .stateIn(CoroutineScope(Dispatchers.IO), DefaultSharing, logger.defaultState())

             20 -> FlowMapper(PurchaseFacade.billingManager.configRepo.configs, 2)
                 .stateIn(CoroutineScope(Dispatchers.IO), DefaultSharing, emptyList())

             21 -> CoroutineScope(Dispatchers.IO)
             22 -> mapOf(Pair("synerix_uid", AppInfo.getRemoteId()))
             23 -> {
                 // Touching the local first makes sure its holder is initialized.
                 UiLocals.local
                 LocalDefaults
             }
             24 -> FallbackDefaults
             25 -> Build.VERSION.SDK_INT
             26 -> DeviceProps.read()
             // True when any supported ABI is a 64-bit one.
             27 -> Build.SUPPORTED_ABIS.any { it.contains("64") }
             // This is an exact string match, so any other spelling of the level reads as false.
             28 -> DeviceConfig.getMemoryLevel() == "1GB"
             else -> DeviceConfig.getMemoryLevel() == "2GB"
         }
     }
}
