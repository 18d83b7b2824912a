/*
 * Forwards hand-written calls, which pass the composer and flags themselves, to Compose
 * animation-core helpers. The spec builders ignore their mask argument, so the omitted values keep
 * the library defaults, such as a zero delay. The composable helpers wrap the library call in a
 * composable lambda, cast it to a function taking a Composer and an Int, and invoke it with the
 * caller's composer. Whatever the call remembers therefore lives in that caller's composition.
 * Their changed and defaults arguments are not passed on.
 */
package app.ui

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/**
 * Holder (R8-merged androidx.compose.animation.core.AnimationSpecKt helpers): only the members
 * built code calls.
 */
object AnimationSpecs {
    /** tween(durationMillis) */
    @JvmStatic
    fun <T> durationSpec(durationMillis: Int): TweenSpec<T> = tween(durationMillis)

    /** tween(durationMillis, easing = easing); the mask (2) leaves the delay at 0. */
    @Suppress("UNUSED_PARAMETER")
    fun <T> tween(durationMillis: Int, mask: Int, easing: Easing): TweenSpec<T> = tween(durationMillis, easing = easing)

    /** infiniteRepeatable(animation, repeatMode); the mask (4) leaves the start offset at its default. */
    @Suppress("UNUSED_PARAMETER")
    fun <T> infiniteRepeatable(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode, mask: Int): InfiniteRepeatableSpec<T> =
        infiniteRepeatable(animation, repeatMode)

    /** rememberInfiniteTransition(label), compiled form. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun rememberInfiniteTransition(label: String, composer: Composer, changed: Int): InfiniteTransition {
        // The transition is remembered at this call site, so each recomposition from the same
        // place gets the same InfiniteTransition back rather than a new one.
        val content: @Composable () -> InfiniteTransition = { rememberInfiniteTransition(label) }
        return (content as (Composer, Int) -> InfiniteTransition).invoke(composer, 1)
    }

    /** transition.animateFloat(initialValue, targetValue, animationSpec, label), compiled form. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun animateFloat(transition: InfiniteTransition, initialValue: Float, targetValue: Float, animationSpec: InfiniteRepeatableSpec<Float>,
                     label: String, composer: Composer, changed: Int, defaults: Int): State<Float> {
        // The returned state runs between initialValue and targetValue under animationSpec for as
        // long as the transition stays in the composition; label only names it for tooling.
        val content: @Composable () -> State<Float> = { transition.animateFloat(initialValue, targetValue, animationSpec, label) }
        return (content as (Composer, Int) -> State<Float>).invoke(composer, 1)
    }
}
