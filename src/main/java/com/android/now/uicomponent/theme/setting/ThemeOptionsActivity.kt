/*
 * Shows the theme options screen. The view model's color scheme and the component's theme type go
 * to a button row, which reports choices back through the save callbacks.
 */
package com.android.now.uicomponent.theme.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.now.uicomponent.base.ThemeScaffoldActivity
import themecore.ThemeProvider
import themecore.themeProvider
import themestore.AppContextHolder
import themestore.ThemeOptionsList
import themestore.ThemeViewModel
import themeui.buttonRow

class ThemeOptionsActivity : ThemeScaffoldActivity() {
    /**
     * Uses the component's themeProvider() rather than the default in ThemeScaffoldActivity.
     */
    override fun createThemeProvider(): ThemeProvider {
        val component = AppContextHolder.componentFor()
        return component.themeProvider()
    }
    /**
     * The view model is created on first read from this activity's ViewModelStore, so it outlives
     * configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(
        viewModelClass = ThemeViewModel::class,
        storeProducer = { this.viewModelStore },
        factoryProducer = { this.defaultViewModelProviderFactory },
        extrasProducer = { this.defaultViewModelCreationExtras },
    )
    @Composable
    override fun Content(modifier: Modifier) {
        // Despite the names, dm holds the color scheme and themeScheme the theme type; the button
        // row receives the theme type as dm.
        val dm = viewModelLazy.value.colorScheme.collectAsStateWithLifecycle().value
        val themeScheme = AppContextHolder.componentFor().themeType()
            .collectAsStateWithLifecycle().value
        // When no option matches, the first one is selected, so the list must not be empty.
        val selected = ThemeOptionsList.items.firstOrNull { it.scheme == dm }
            ?: ThemeOptionsList.items[0]
        val onFinish = remember(this) {
            ::finish
        }
        // Keyed on the view model, so the function references stay the same across recompositions.
        val onSaveScheme = remember(viewModelLazy.value) {
            viewModelLazy.value::saveColorSchemeEntity
        }
        val onSaveDm = remember(viewModelLazy.value) {
            viewModelLazy.value::saveThemeType
        }
        buttonRow(
            modifier = modifier,
            onFinish = onFinish,
            onSaveScheme = onSaveScheme,
            onSaveDm = onSaveDm,
            selected = selected,
            dm = themeScheme,
            options = ThemeOptionsList.items,
        )
    }
}
