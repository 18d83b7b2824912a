package app.ui

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/**
 * Holder (R8-merged androidx.compose.animation.core.AnimationSpecKt helpers): only the members
 * built code calls.
 */
object AnimationSpecs {
    /** tween(durationMillis) */
    @JvmStatic
    fun <T> durationSpec(durationMillis: Int): TweenSpec<T> = tween(durationMillis)
}
