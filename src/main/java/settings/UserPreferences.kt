package settings

import app.billing2.VipBillingManager
import kotlinx.coroutines.flow.Flow

/** The user's settings and state that screens observe. */
object UserPreferences {
    /** The paid state, as the billing code keeps it. */
    val vipFlow: Flow<Boolean>
        get() = VipBillingManager.vipState
}
