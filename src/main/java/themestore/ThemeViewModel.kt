package themestore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.darktheme.DarkThemeType
import app.darktheme.selectThemeType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import themecore.ColorScheme

/** The theme options screen's model: the chosen colour scheme and the saving of both choices. */
class ThemeViewModel : ViewModel() {
    val colorScheme: StateFlow<ColorScheme> = AppContextHolder.componentFor().colorScheme()

    fun saveColorSchemeEntity(option: ThemeOption) {
        viewModelScope.launch { AppContextHolder.componentFor().saveColorScheme(option) }
    }

    /** The drawer's theme setting (selectThemeType), by DarkThemeType's order. */
    fun saveThemeType(type: Int) = selectThemeType(DarkThemeType.entries[type])
}
