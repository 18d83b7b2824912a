/*
 * Reads the dark theme type stored under the dark_theme_type string key, both as a flow and as a
 * one-off value kept in memory. The flow parses every store emission, while getThemeType returns
 * cachedThemeType once it is set and otherwise blocks for the first stored value. Writers set
 * cachedThemeType directly and take mutex before editing the store.
 */
package app.darktheme

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class DarkThemeRepository(
    val dataStore: DataStore<Preferences>
) {
    /**
     * Null until read or set; once non-null, getThemeType returns it without reading the store
     * again.
     */
    var cachedThemeType: DarkThemeType? = null
    val mutex: Mutex by lazy { Mutex() }
    val themeTypeFlow: Flow<DarkThemeType> = dataStore.data.map { prefs ->
        parseThemeType(prefs[stringPreferencesKey("dark_theme_type")])
    }

    fun getThemeType(): DarkThemeType {
        val cached = cachedThemeType
        if (cached != null) return cached
        // Blocks the calling thread until the DataStore yields its first Preferences.
        val type = runBlocking {
            parseThemeType(dataStore.data.first()[stringPreferencesKey("dark_theme_type")])
        }
        cachedThemeType = type
        return type
    }

    // Unknown or missing values fall back to the default theme type.
    private fun parseThemeType(value: String?): DarkThemeType {
        // The comparison is case-sensitive against entry names, and a null value never matches.
        return DarkThemeType.entries.firstOrNull { it.name == value }
            ?: DarkThemeType.Default
    }

    companion object {
        /**
         * Shared by all instances and created on first access.
         */
        val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }
    }
}
