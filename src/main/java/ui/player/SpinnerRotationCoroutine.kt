/*
 * Rotates the animatable toward 360 with 5000 ms tweens repeated without end, then snaps to a
 * saved angle and clears it.
 */
package ui.player

import app.ui.b0_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref

suspend fun spinnerRotationCoroutine(
    animatable: Animatable<Float, AnimationVector1D>,
    angle: Ref.FloatRef
) {
    animatable.animateTo(
        360f,
        infiniteRepeatable(tween(5000, easing = b0_2.b))
    )
    val pausedAngle = angle.element
    // A saved angle of zero or below leaves the animatable where it is.
    if (pausedAngle > 0.0f) {
        animatable.snapTo(pausedAngle)
        angle.element = 0.0f
    }
}
