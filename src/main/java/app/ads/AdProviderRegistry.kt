package app.ads

import android.app.Activity
import android.app.Application
import app.ads.bootstrap.AdManagerFactory
import app.ads.core.AdManager
import com.android.now.appcontext.AppContextHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tracking.BannerTracker
import wb.AdCenter

/**
 * The ad platform manager registered at start-up (App sets wb.AdCenter), or null before that; and
 * the platform's ad manager (app.ads.core.AdManager) that the ad units and gates ask, once one is
 * registered as [platform] (AdSdkInitializer does: AdMob's, TopOn's or TradPlus's).
 */
object AdProviderRegistry {
    val provider: AdManagerFactory.PlatformManager?
        get() = AdCenter.manager

    @JvmStatic
    var platform: AdManager? = null

    val manager: AdManager?
        get() = platform

    val adProvider: AdManager?
        get() = platform

    /** The tracker of the banner slots made, where one is set. */
    @JvmField
    var tracker: BannerTracker? = null

    /** The packages whose classes count as the app's own in the ad reports. */
    var packagePrefixes: List<String> = emptyList()

    /** How long the platform waits before its first loads. */
    var loadDelayMillis = 0L

    /**
     * Starts the registered platform's SDK; once it is up, the platform's ad units that [onReady]
     * accepts load.
     */
    fun initialize(application: Application, onReady: (Any?) -> Boolean) {
        val manager = platform ?: return
        MainScope().launch { manager.notifyShown(onReady) }
    }

    /** The screen on top, where a full-screen ad shows ([kind]: the caller's tag). */
    fun findActivity(kind: Int): Activity? = AppContextHolder.activityRef?.get()
}
