package app.services2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.analytics3.Analytics
import app.util3.getAppDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The stored time of the first launch, in the app DataStore; 0 until one is saved.
 */
class LaunchDataStore(private val context: Context) {
    private val key = longPreferencesKey("first_launch_time")

    suspend fun firstLaunchTime(): Long = context.getAppDataStore().data.first()[key] ?: 0L

    suspend fun saveFirstLaunchTime(time: Long) {
        context.getAppDataStore().edit { it[key] = time }
    }
}

class EventTracker {
    fun track(event: String) {
        Analytics.logEvent(event, null)
    }
}

class TrackingModule(val eventTracker: EventTracker)

/**
 * launchModule is the module that reports launches; the launch events are sent only when it is
 * present.
 */
class LaunchTracker(
    val dataStore: LaunchDataStore,
    val launchModule: TrackingModule?,
    val scope: CoroutineScope
) {
    suspend fun saveFirstLaunchTime(time: Long) = dataStore.saveFirstLaunchTime(time)
}

class LaunchModule(val launchTracker: LaunchTracker)
