package app.player

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A player setting read from the preferences' changes. Kind 0: whether the user has already tapped
 * the player's swipe guide.
 */
class PlayerSettingFlow(private val changes: Flow<Preferences>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        changes.collect { preferences ->
            collector.emit(preferences[HAS_CLICK_SWIPE_GUIDE] == true)
        }
    }

    companion object {
        val HAS_CLICK_SWIPE_GUIDE = booleanPreferencesKey("has_click_swipe_guide")
    }
}
