package shared

import androidx.appcompat.app.AppCompatActivity
import app.darktheme.DarkThemeType
import theme.AppTheme

/** Static helpers of the app.x screens. */
object SharedUtils {
    /** Sets the activity's night mode from the theme choice (app.theme.applyTheme), before its layout is inflated. */
    @JvmStatic
    fun applyTheme(activity: AppCompatActivity, theme: AppTheme) {
        app.theme.applyTheme(activity, DarkThemeType.valueOf(theme.name))
    }
}
