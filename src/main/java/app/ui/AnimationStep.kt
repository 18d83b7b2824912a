/*
 * Runs one animation frame by taking the non-null object in valueRef as an AnimationScope and
 * passing it, the frame time and the stored settings to AnimationSpecs.doAnimationFrame.
 */
package app.ui

import kotlin.jvm.internal.Ref

class AnimationStep(
    val valueRef: Ref.ObjectRef<Any?>,
    val threshold: Float,
    val animationSpec: Animation,
    val callback: AnimationState,
    val onFinished: (Any?) -> Unit,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        val item = valueRef.element!!
        AnimationSpecs.doAnimationFrame(
            item as AnimationScope,
            frameTimeNanos,
            threshold,
            animationSpec,
            callback,
            onFinished
        )
    }
}
