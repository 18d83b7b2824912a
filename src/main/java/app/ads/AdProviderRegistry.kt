package app.ads

import android.app.Activity
import app.ads.bootstrap.AdManagerFactory
import app.ads.core.AdManager
import com.android.now.appcontext.AppContextHolder
import wb.AdCenter

/**
 * The ad platform manager registered at start-up (App sets wb.AdCenter), or null before that; and
 * the platform's ad manager (app.ads.core.AdManager) that the ad units and gates ask, once one is
 * registered as [platform].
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

    /** The screen on top, where a full-screen ad shows ([kind]: the caller's tag). */
    fun findActivity(kind: Int): Activity? = AppContextHolder.activityRef?.get()
}
