/*
 * Keeps the theme type and colour scheme as eagerly started state flows, so readers get a value at
 * once. It saves a chosen scheme's name to the dark theme preferences store and wraps screen
 * content in the app theme for the current type.
 */
package themestore

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.darktheme.DarkThemeRepository
import app.darktheme.DarkThemeType
import app.darktheme.darkThemeDataStore
import app.storage.getHistoryStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import theme.AppTheme
import themecore.ColorScheme
import themecore.ThemeProvider

/**
 * The theme store: the theme type is the drawer's theme setting (DarkThemeType's order), the colour
 * scheme the name of a ThemeOptionsList entry stored beside it.
 */
class ThemeComponent(private val context: Context) : ThemeProvider {
    private val schemeKey = stringPreferencesKey("theme_color_scheme")

    /**
     * Held as the enum's ordinal and seeded with getThemeType()'s ordinal, so the flow has the
     * stored type before its first emission.
     */
    private val themeType = getHistoryStore().themeTypeFlow.map { it.ordinal }
        .stateIn(DarkThemeRepository.scope, SharingStarted.Eagerly, getHistoryStore().getThemeType().ordinal)

    /**
     * A missing or unknown stored name resolves to the first option, so there is always a scheme.
     */
    private val colorScheme = context.darkThemeDataStore.data.map { ThemeOptionsList.find(it[schemeKey]).scheme }
        .stateIn(DarkThemeRepository.scope, SharingStarted.Eagerly, ThemeOptionsList.find(null).scheme)

    fun themeType(): StateFlow<Int> = themeType

    fun colorScheme(): StateFlow<ColorScheme> = colorScheme

    suspend fun saveColorScheme(option: ThemeOption) {
        // Only the option's name is stored; colorScheme maps it back through
        // ThemeOptionsList.find.
        context.darkThemeDataStore.edit { it[schemeKey] = option.name }
    }

    /**
     * Both resolvers return their argument unchanged.
     */
    override fun resolveThemeType(type: Int): Any = type

    override fun resolveColorScheme(scheme: ColorScheme): Any = scheme

    /** The app's theme (theme.AppTheme) for the current theme type. */
    @Composable
    override fun composeTheme(content: @Composable () -> Unit) {
        // Reading through collectAsState recomposes the theme when the type changes; the value
        // must be a valid DarkThemeType ordinal.
        val type = themeType.collectAsState().value
        // content is cast to the compiled (Composer, Int) form that AppTheme takes.
        @Suppress("UNCHECKED_CAST")
        AppTheme(DarkThemeType.entries[type], null, null, null, content as (Composer, Int) -> Any?, currentComposer, 0)
    }
}
