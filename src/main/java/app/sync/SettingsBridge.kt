package app.sync

import androidx.datastore.preferences.core.Preferences
import app.util3.getAppDataStore
import com.android.now.appcontext.AppContextHolder
import kotlinx.coroutines.flow.Flow

/** The app's settings store as MainViewModel reads it: every change of the stored preferences. */
object SettingsBridge {
    val state: Flow<Preferences>
        get() = getAppDataStore(AppContextHolder.appContext).data
}
