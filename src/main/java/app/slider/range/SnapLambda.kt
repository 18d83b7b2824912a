/*
 * Settles the offset at the nearer rest point over 300 ms: minus maxValue once it is past the
 * halfway mark, otherwise zero.
 */
package app.slider.range

import app.scroll.ScrollContext
import app.scroll.ScrollState
import app.ui.Animatable2
import app.ui.AnimationSpecs

internal suspend fun snap(
    animatable: Animatable2<Float, *>,
    fling: Boolean,
    onResult: (Boolean) -> Unit,
    sizeProvider: ScrollContext
) {
    val size = (sizeProvider as ScrollState).maxValue
    // With maxValue 200, a value of -120 passes -100 and snaps to -200.
    if (animatable.getValue().toFloat() < -(size / 2f)) {
        animatable.animateTo(-size, AnimationSpecs.durationSpec(300))
        if (!fling) onResult(true)
    } else {
        animatable.animateTo(0f, AnimationSpecs.durationSpec(300))
        if (fling) onResult(false)
    }
}
