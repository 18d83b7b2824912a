package app.services2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import app.darktheme.PrimaryColor

/**
 * The app's brand colour with its light and dark Material schemes.
 */
class AppTheme(val primary: Color, val light: ColorScheme, val dark: ColorScheme) {
    companion object {
        fun default(): AppTheme = AppTheme(
            PrimaryColor,
            lightColorScheme(primary = PrimaryColor),
            darkColorScheme(primary = PrimaryColor)
        )
    }
}
