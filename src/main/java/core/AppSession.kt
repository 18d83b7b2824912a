package core

import androidx.datastore.preferences.core.Preferences
import app.billing2.VipBillingManager
import app.util3.getAppDataStore
import com.android.now.appcontext.AppContextHolder
import kotlinx.coroutines.flow.Flow

/** The app's running session: its preferences store, whose changes the player screens follow. */
class AppSession private constructor() {

    class AppPreferences {
        /** Every state of the app's preferences, the current one first. */
        val changes: Flow<Preferences>
            get() = getAppDataStore(AppContextHolder.appContext).data
    }

    private val preferences = AppPreferences()

    fun preferences(): AppPreferences = preferences

    /** The user has the paid version (the billing's entitlement). */
    fun isPremium(): Boolean = VipBillingManager.isVip()

    companion object {
        @JvmField
        val instance = AppSession()
    }
}
