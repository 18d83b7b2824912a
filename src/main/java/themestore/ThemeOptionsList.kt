package themestore

import androidx.compose.ui.graphics.toArgb
import app.darktheme.darkScheme
import app.darktheme.defaultScheme
import themecore.ColorScheme

/** One colour scheme the theme options screen offers. */
class ThemeOption(val name: String, val scheme: ColorScheme)

object ThemeOptionsList {
    /** The app's own colours: the page background of its light and of its dark scheme. */
    val items = listOf(
        ThemeOption("default", ColorScheme(defaultScheme().activityBg.toArgb(), darkScheme().activityBg.toArgb())),
    )

    /** The entry of that name; the first for an unknown or missing name. */
    fun find(name: String?): ThemeOption = items.firstOrNull { it.name == name } ?: items[0]
}
