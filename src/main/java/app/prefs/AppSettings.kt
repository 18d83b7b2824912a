/*
 * Exposes app preferences from one data store: five flows wrap the store's data stream, each with
 * a different integer, and two suspending writers apply edit blocks to that store. syncSetting
 * pairs a write with an immediate read of the same key.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.android.now.appcontext.AppContextHolder
import app.util3.SavePatternCoroutine
import app.util3.SaveSettingCoroutine
import app.util3.getAppDataStore
import app.util3.readBooleanPref
import app.download.service.SwitchFlow

object AppSettings {
    init {
        // Touches the store's data flow once before the setting flows are built.
        AppContextHolder.appContext.getAppDataStore().data
    }

    /**
     * The five flows share the same source and differ only by the integer passed in.
     */
    val settingsFlow1 = SwitchFlow(AppContextHolder.appContext.getAppDataStore().data, 2)
    val settingsFlow2 = SwitchFlow(AppContextHolder.appContext.getAppDataStore().data, 3)
    val settingsFlow3 = SwitchFlow(AppContextHolder.appContext.getAppDataStore().data, 4)
    val settingsFlow4 = SwitchFlow(AppContextHolder.appContext.getAppDataStore().data, 5)
    val settingsFlow5 = SwitchFlow(AppContextHolder.appContext.getAppDataStore().data, 6)

    suspend fun putSetting(value: String) {
        AppContextHolder.appContext.getAppDataStore().edit(SavePatternCoroutine(value, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * edit suspends until the change is committed, so the read that follows sees the updated
     * store; false is passed as the read's fallback.
     */
    suspend fun syncSetting(prefsName: String): Boolean {
        AppContextHolder.appContext.getAppDataStore().edit(SaveSettingCoroutine(prefsName, true, null) as suspend (MutablePreferences) -> Unit)
        return AppContextHolder.appContext.getAppDataStore().readBooleanPref(prefsName, false)
    }
}
