package themecore

import androidx.compose.runtime.Composable
import themestore.ThemeComponent

/** How a theme screen applies the theme type and colour scheme, and the Compose theme it draws in. */
interface ThemeProvider {
    /** The theme type to apply: 0 follows the system, 1 light, 2 dark (DarkThemeType's order). */
    fun resolveThemeType(type: Int): Any

    fun resolveColorScheme(scheme: ColorScheme): Any

    @Composable
    fun composeTheme(content: @Composable () -> Unit)
}

/** The theme component's provider: the component itself. */
fun ThemeComponent.themeProvider(): ThemeProvider = this
