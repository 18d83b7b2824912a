package app.ui

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/**
 * Obfuscated static holder (androidx.compose.animation.core.EasingKt): only the members built
 * code calls.
 */
object b0_2 {
    /** EasingKt.LinearEasing */
    @JvmField
    val b: Easing = LinearEasing
}
