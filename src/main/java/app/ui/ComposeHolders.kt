package app.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.darktheme.defaultSchemeProvider

/** Holder of the app's colour scheme local (defaultSchemeProvider). */
object AppColors2 {
    val local = defaultSchemeProvider
}

/** Holder of animation-core's EasingKt. */
object Easings {
    val Linear = LinearEasing
}

/** Holder of ui's PainterResources: painterResource(id), compiled form. */
object PainterResources {
    fun painterResource(id: Int, changed: Int, composer: Composer): Painter = zt.h0_2.O(id, changed, composer)
}
