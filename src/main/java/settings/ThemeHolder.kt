package settings

import app.storage.currentRecords
import app.storage.getHistoryStore
import theme.AppTheme

/** Where the app.x screens read the theme the user chose: the dark-theme store's type. */
object ThemeHolder {
    @JvmStatic
    fun getThemeState(): ThemeState = ThemeState(AppTheme.valueOf(getHistoryStore().currentRecords().name))

    class ThemeState(val theme: AppTheme)
}
