package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.android.now.appcontext.AppContextHolder
import app.util3.getAppDataStore
import app.util3.readIntPref

// Stores the star click count read from the data store, plus one.
val incrementClickStarTimes: suspend (MutablePreferences) -> Unit = { preferences ->
    val key = intPreferencesKey("click_star_times")
    val count = AppContextHolder.appContext.getAppDataStore().readIntPref("click_star_times") + 1
    preferences[key] = count
}
