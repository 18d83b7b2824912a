/*
 * A callable that composes a screen's title bar when it is invoked with a Composer. It provides
 * colors.scheme as the colour scheme, fills a Box with the brush, and runs
 * ComposeContentLambda(activity, 0) inside that Box, so that lambda reads the provided scheme.
 */
package webui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.darktheme.defaultSchemeProvider
import app.ui.web.ComposeContentLambda
import brush.ThemeBrush
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity
import theme.ThemeColors

/**
 * SimpleWebActivity's title bar (kind 0), a composable lambda: the page's title and back
 * (ComposeContentLambda kind 0) on the brush, in the screen's colours.
 */
class WebContent(
    val activity: SimpleWebActivity,
    val brush: ThemeBrush,
    val colors: ThemeColors,
    val kind: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changed: Int): Any? {
        // The body is a composable lambda so that it can call CompositionLocalProvider and Box; it
        // is run below with the caller's composer.
        val body: @Composable () -> Unit = {
            CompositionLocalProvider(defaultSchemeProvider provides colors.scheme) {
                Box(Modifier.background(brush.brush)) {
                    // currentComposer hands this composition's composer to the lambda's compiled
                    // invoke, which takes a Composer and a flags Int.
                    ComposeContentLambda(activity, 0).invoke(currentComposer, 0)
                }
            }
        }
        // A composable lambda with no parameters compiles to a function of (Composer, Int), so the
        // cast lets it run with the given composer.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
        return Unit
    }
}
