package upgrade

import com.android.now.appcontext.AppContextHolder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.lang.ref.WeakReference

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

    /*
     * The names the update flow's result callback (app.main.UpgradeCancelReporter, which calls
     * this object AppUpgradeHelper) reads: the started flag, the session, and the host activity
     * holder.
     */
    var updateStarted: Boolean
        get() = isUpgrading
        set(value) {
            isUpgrading = value
        }

    val upgradeSession: UpgradeSession?
        get() = listener

    /** The activity the update flow was started from ([UpgradeHost.b]); set by checkAppUpgrade. */
    @JvmField
    var hostHolder: UpgradeHost? = null
}

/** Holds the activity an update flow was started from, weakly, so a closed screen is not kept. */
class UpgradeHost(activity: Any) {
    private val ref = WeakReference(activity)

    val b: Any?
        get() = ref.get()
}
