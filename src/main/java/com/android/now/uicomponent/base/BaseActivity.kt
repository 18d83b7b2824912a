/*
 * Merges the component's theme type and color scheme into one state held in the activity's
 * lifecycle scope, for the base theme activity to apply.
 */
package com.android.now.uicomponent.base

import androidx.lifecycle.lifecycleScope
import com.android.now.uicomponent.theme.AbstractThemeActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import pw.d1_2
import themestore.AppContextHolder

open class BaseActivity : AbstractThemeActivity() {
    /**
     * The result is (theme type, color scheme), the order applyTheme casts in; its initial value
     * uses both current values, so onCreate can apply a theme at once.
     */
    override fun createLocals(): StateFlow<Pair<Any?, Any?>> {
        AppContextHolder.context = this.applicationContext
        val t = AppContextHolder.componentFor()
        val scope = lifecycleScope
        val themeType = t.themeType()
        val colorScheme = t.colorScheme()
        // Pairs the theme type with the color scheme
        return combine(colorScheme, themeType) { scheme, type ->
            Pair<Any?, Any?>(type, scheme)
        }.stateIn(
            scope = scope,
            started = d1_2.a(2),
            initialValue = Pair(themeType.value, colorScheme.value),
        )
    }
}
