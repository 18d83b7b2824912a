package palette

import androidx.compose.ui.graphics.SolidColor
import app.darktheme.darkScheme
import app.darktheme.defaultScheme
import brush.ThemeBrush
import theme.ThemeColors

/** SimpleWebActivity's dark and light looks: the page colour of the app's dark and default schemes, and the schemes. */
object WebColors {
    @JvmField
    val DARK_BRUSH = ThemeBrush(SolidColor(darkScheme().activityBg))

    @JvmField
    val LIGHT_BRUSH = ThemeBrush(SolidColor(defaultScheme().activityBg))

    @JvmField
    val DARK_COLORS = ThemeColors(darkScheme())

    @JvmField
    val LIGHT_COLORS = ThemeColors(defaultScheme())
}
