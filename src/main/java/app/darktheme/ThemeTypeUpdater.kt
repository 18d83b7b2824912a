package app.darktheme

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.sync.withLock

class ThemeTypeUpdater(
    private val repository: DarkThemeRepository
) {
    suspend fun update() {
        repository.mutex.withLock {
            // Saves the cached type, or Default if none is cached, while holding the repository
            // mutex.
            repository.dataStore.edit { prefs ->
                prefs[stringPreferencesKey("dark_theme_type")] =
                    (repository.cachedThemeType ?: DarkThemeType.Default).name
            }
        }
    }
}
