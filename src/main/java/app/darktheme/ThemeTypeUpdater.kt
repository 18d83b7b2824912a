package app.darktheme

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.storage.getHistoryStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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

/**
 * The theme type chosen: held at once as the repository's cached type, then stored under
 * dark_theme_type, whose flow the screens' theme follows.
 */
fun selectThemeType(themeType: DarkThemeType) {
    val repository = getHistoryStore()
    repository.cachedThemeType = themeType
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    GlobalScope.launch(DarkThemeRepository.scope.coroutineContext) {
        ThemeTypeUpdater(repository).update()
    }
}
