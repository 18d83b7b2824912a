/*
 * Gives each Context one Preferences DataStore file named app_dark_theme_datastore. A corrupt file
 * is replaced with empty preferences, so reads fall back to DarkThemeType.Default.
 */
package app.darktheme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

val Context.darkThemeDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_dark_theme_datastore",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    )
)
