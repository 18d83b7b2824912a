/*
 * Animates the offset over 100 ms to minus the scroll state's maxValue when fromEnd is true,
 * otherwise to zero.
 */
package app.slider.range

import app.scroll.ScrollContext
import app.scroll.ScrollState
import app.ui.Animatable2
import app.ui.AnimationSpecs

internal suspend fun flingToStart(
    fromEnd: Boolean,
    animatable: Animatable2<Float, *>,
    sizeProvider: ScrollContext
) {
    animatable.animateTo(
        targetValue = if (fromEnd) -(sizeProvider as ScrollState).maxValue else 0f,
        animationSpec = AnimationSpecs.durationSpec(100)
    )
}
