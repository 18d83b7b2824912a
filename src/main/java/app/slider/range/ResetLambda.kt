package app.slider.range

import app.ui.Animatable2
import app.ui.AnimationSpecs

/**
 * Returns to the resting value 0 with the same duration spec as snap.
 */
internal suspend fun reset(animatable: Animatable2<Float, *>) {
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = AnimationSpecs.durationSpec(300)
    )
}
