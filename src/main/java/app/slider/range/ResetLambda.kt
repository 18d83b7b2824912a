/*
 * Animates the given offset back to zero over 300 ms.
 */
package app.slider.range

import androidx.compose.animation.core.Animatable
import app.ui.AnimationSpecs

internal suspend fun reset(animatable: Animatable<Float, *>) {
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = AnimationSpecs.durationSpec(300)
    )
}
