package app.theme

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.darktheme.DarkThemeType

/**
 * Sets this activity's night mode from the theme choice: Dark and Light force it, Default follows
 * the system. Called before setContentView, so the layout is inflated in that mode.
 */
fun applyTheme(activity: AppCompatActivity, type: DarkThemeType) {
    activity.delegate.localNightMode = when (type) {
        DarkThemeType.Dark -> AppCompatDelegate.MODE_NIGHT_YES
        DarkThemeType.Light -> AppCompatDelegate.MODE_NIGHT_NO
        DarkThemeType.Default -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
}
