package upgrade

import com.android.now.appcontext.AppContextHolder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * State of the Play in-app upgrade flow: the session that reports its events, whether a flow was
 * started, and the update manager.
 */
object AppUpgradeChecker {
    @JvmField
    var listener: UpgradeSession? = null

    @JvmField
    var isUpgrading: Boolean = false

    val updateManagerLazy: Lazy<AppUpdateManager> = lazy { AppUpdateManagerFactory.create(AppContextHolder.appContext) }
}
