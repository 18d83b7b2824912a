/*
 * Applies a pair of theme mode and color scheme to the system bars, once in onCreate and again for
 * each value the subclass's state flow emits. The flow comes from createLocals on first read.
 * applyTheme runs before super.onCreate, so the bars are styled before the activity's own setup,
 * and later values arrive through a coroutine in the lifecycle scope. Portrait is locked unless a
 * subclass overrides lockPortrait.
 */
package com.android.now.uicomponent.theme

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import themecore.ColorScheme

abstract class AbstractThemeActivity : AppCompatActivity() {
    /**
     * 是否锁定屏幕竖屏.设置true锁定屏幕
     */
    open val lockPortrait: Boolean = true
    open fun applyTheme(themeScheme: Pair<Any?, Any?>) {
        val dm = (themeScheme.first as Number).toInt()
        val colorScheme = themeScheme.second as ColorScheme
        // 0 follows the system night mode, 2 forces night mode
        val dark = if (dm == 0) {
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        } else {
            // Any other mode, such as 1, gives light bars even when the system is in night mode.
            dm == 2
        }
        // The chosen color becomes the scrim of both the status and the navigation bar.
        val primaryColor = if (dark) colorScheme.darkColor else colorScheme.lightColor
        if (!dark) {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.light(
                    scrim = primaryColor, darkScrim = primaryColor,
                ),
                navigationBarStyle = SystemBarStyle.light(
                    scrim = primaryColor, darkScrim = primaryColor,
                )
            )
        } else {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.dark(primaryColor),
                navigationBarStyle = SystemBarStyle.dark(primaryColor),
            )
        }
        e_2.X(window, false)
    }
    abstract fun createLocals(): StateFlow<Pair<Any?, Any?>>
    private val themeSchemeLazy = lazy { createLocals() }
    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme(themeSchemeLazy.value.value)
        super.onCreate(savedInstanceState)
        // The collector first receives the current value, so the initial theme is applied a second
        // time.
        lifecycleScope.launch {
            themeSchemeLazy.value.collect { applyTheme(it) }
        }
        if (lockPortrait) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
