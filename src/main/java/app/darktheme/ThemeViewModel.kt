package app.darktheme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.getHistoryStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The name the dialogs give the user's theme choice. */
typealias ThemeMode = DarkThemeType

/** The user's theme choice (the drawer's theme setting) for a screen or dialog to follow. */
class ThemeViewModel : ViewModel() {
    val themeMode: StateFlow<ThemeMode> = getHistoryStore().themeTypeFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, getHistoryStore().getThemeType())
}
