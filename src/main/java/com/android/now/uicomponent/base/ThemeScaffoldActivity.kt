/*
 * Adds a theme provider to the themed activity: it converts each theme pair before the base
 * applies it, and wraps the Compose content of subclasses in its theme.
 */
package com.android.now.uicomponent.base

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import themecore.ColorScheme
import themecore.ThemeProvider
import themestore.AppContextHolder

abstract class ThemeScaffoldActivity : BaseActivity() {
    /**
     * resolveThemeType must still give a Number and resolveColorScheme a ColorScheme, since the
     * base applyTheme casts both.
     */
    override fun applyTheme(themeScheme: Pair<Any?, Any?>) {
        val first = themeProviderLazy.value.resolveThemeType((themeScheme.first as Number).toInt())
        val second = themeProviderLazy.value.resolveColorScheme(themeScheme.second as ColorScheme)
        super.applyTheme(themeScheme = Pair(first = first, second = second))
    }
    @Composable
    abstract fun Content(modifier: Modifier)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            themeProviderLazy.value.composeTheme {
                Content(Modifier)
            }
        }
    }
    open fun createThemeProvider(): ThemeProvider = AppContextHolder.componentFor()
    /**
     * Lazy, so an override of createThemeProvider runs on first use, after construction.
     */
    private val themeProviderLazy = lazy { createThemeProvider() }
}
