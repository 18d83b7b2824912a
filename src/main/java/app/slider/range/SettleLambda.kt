/*
 * Moves the offset by a drag delta at once, with no animation, and clamps the result between minus
 * the scroll state's maxValue and zero.
 */
package app.slider.range

import app.scroll.ScrollContext
import app.scroll.ScrollState
import app.ui.Animatable2
import app.util.PainterResources

internal suspend fun settle(
    animatable: Animatable2<Float, *>,
    delta: Float,
    sizeProvider: ScrollContext
) {
    animatable.snapTo(
        PainterResources.clamp(
            animatable.getValue().toFloat() + delta,
            -(sizeProvider as ScrollState).maxValue,
            0f
        )
    )
}
