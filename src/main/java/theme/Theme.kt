@file:JvmName("ThemeKt")

package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionLocalProvider
import app.darktheme.DarkThemeType
import app.darktheme.darkScheme
import app.darktheme.defaultScheme
import app.darktheme.defaultSchemeProvider
import app.services2.ServiceLocator

/**
 * The app's Material theme around content, in the compiled form its callers use: Dark and Light
 * pick that scheme of the app theme and of the app's colours, Default follows the system. content is a compiled
 * composable lambda.
 */
fun AppTheme(
    darkThemeType: DarkThemeType, settings: Any?, analyticsRes: Any?, appRes: Any?,
    content: (Composer, Int) -> Any?, composer: Composer, changed: Int
) {
    val restart = composer.startRestartGroup(1383392346)
    val body: @Composable () -> Unit = { AppThemeContent(darkThemeType, content) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(restart, 1)
    restart.endRestartGroup()?.updateScope { next, _ ->
        AppTheme(darkThemeType, settings, analyticsRes, appRes, content, next, o1.b_2.A(changed or 1))
    }
}

@Composable
private fun AppThemeContent(darkThemeType: DarkThemeType, content: (Composer, Int) -> Any?) {
    val dark = when (darkThemeType) {
        DarkThemeType.Dark -> true
        DarkThemeType.Light -> false
        DarkThemeType.Default -> isSystemInDarkTheme()
    }
    val appTheme = ServiceLocator.appTheme
    MaterialTheme(colorScheme = if (dark) appTheme.dark else appTheme.light) {
        // The app's own colours (defaultSchemeProvider) follow the same choice.
        CompositionLocalProvider(defaultSchemeProvider provides if (dark) darkScheme() else defaultScheme()) {
            content(currentComposer, 0)
        }
    }
}
