/*
 * Animates Dp and generic values inside composition. animateDp wraps its target and delegates to
 * animateValue, which remembers a state slot, an animatable holder, a conflated channel and helper
 * objects in a fixed slot order. It registers a ChannelSendAction for the current target as a side
 * effect and runs a StateCollector in a launched effect keyed on the channel. The returned State
 * normally comes from the holder.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.MutableState
import runtime.State
import unit.Dp

object DpAnimationHelper {

    val DefaultAnimationSpec: SpringSpec =
        AnimationSpecs.spring(0.0f, 0.0f, null, 7)

    init {
        // Results are unused; the calls only run their side effects.
        val thresholds = VisibilityThresholds.instance
        AnimationSpecs.spring(0.0f, 0.0f, Dp(0.1f), 3)
        0.5f.toRawBits()
        0.5f.toRawBits()
        0.5f.toRawBits()
        0.5f.toRawBits()
    }

    fun animateDp(
        targetValue: Float,
        animationSpec: FiniteAnimationSpec,
        composer: Composer,
        i: Int,
    ): State {
        // The expression i shl 3 and 896 moves bits 4 to 6 of i into bits 7 to 9 and drops the
        // rest: i = 112 gives 896, and i = 15 gives 0. Passing j = 8 makes animateValue drop the
        // finished listener.
        val animationValue = animateValue(
            initialValue = Dp(targetValue),
            typeConverter = AnimationSpecs.DpVectorConverter,
            animationSpec = animationSpec,
            finishedListener = null,
            label = "DpAnimation",
            composer = composer,
            i = i shl 3 and 896,
            j = 8
        )
        return animationValue
    }

    fun animateValue(
        initialValue: Any?,
        typeConverter: TwoWayConverter,
        animationSpec: AnimationSpec,
        finishedListener: Float?,
        label: String,
        composer: Composer,
        i: Int,
        j: Int,
    ): State {
        // Bit 8 of j forces the listener to null, so a caller passing j = 8 also gets no threshold
        // override below.
        val onFinishedListener = if ((j and 8) != 0) null else finishedListener
        val a = composer as ComposerImpl
        // Remembered slots are read and written in a fixed sequence, and Compose matches them by
        // position, so reordering or conditionally skipping any of these calls would hand each
        // slot another slot's object.
        var endState = a.rememberedValue()
        if (endState === ComposerCompanion.Empty) {
            endState = ComposeRuntime.mutableStateOf(null)
            a.updateRememberedValue(endState)
        }
        val targetState = endState as MutableState
        var targetValue = a.rememberedValue()
        if (targetValue === ComposerCompanion.Empty) {
            targetValue = AnimatableValue(initialValue, typeConverter, onFinishedListener)
            a.updateRememberedValue(targetValue)
        }
        val stateHolderValue = targetValue as AnimatableValue
        val endCallback = ComposeRuntime.rememberUpdatedState(null, a)
        var correctSpec = animationSpec
        // A non-null listener value replaces a SpringSpec's visibility threshold: a spring with
        // threshold 0.5 and listener 0.1 is copied with 0.1, keeping its damping and stiffness.
        if (onFinishedListener != null && correctSpec is SpringSpec) {
            val animationSpec = correctSpec as SpringSpec
            if (animationSpec.visibilityThreshold != onFinishedListener) {
                correctSpec = SpringSpec(
                    animationSpec.dampingRatio,
                    animationSpec.stiffness,
                    onFinishedListener
                )
            }
        }
        val finalSpec = ComposeRuntime.rememberUpdatedState(correctSpec, a)
        var targetLabel = a.rememberedValue()
        if (targetLabel === ComposerCompanion.Empty) {
            targetLabel = Channel<Any?>(Channel.CONFLATED)
            a.updateRememberedValue(targetLabel)
        }
        val targetStateFlow = targetLabel as Channel<Any?>
        // Uses or rather than ||, so both changedInstance checks always run; the send action is
        // rebuilt only when the channel or the initialValue instance changes.
        val z = a.changedInstance(targetStateFlow) or a.changedInstance(initialValue)
        var endListener = a.rememberedValue()
        if (z || endListener === ComposerCompanion.Empty) {
            endListener = ChannelSendAction(0, targetStateFlow, initialValue)
            a.updateRememberedValue(endListener)
        }
        val startCallback = endListener
        ComposeRuntime.sideEffect(startCallback as () -> Unit, a)
        val z2 =
            a.changedInstance(targetStateFlow) or a.changedInstance(stateHolderValue) or a.changed(finalSpec) or a.changed(endCallback)
        var updatedEndState = a.rememberedValue()
        if (z2 || updatedEndState === ComposerCompanion.Empty) {
            val newEndState = StateCollector(
                flow = targetStateFlow,
                stateHolder = stateHolderValue,
                startState = finalSpec,
                endState = endCallback,
            )
            a.updateRememberedValue(newEndState)
            updatedEndState = newEndState
        }
        val finalEndState = updatedEndState
        ComposeRuntime.launchedEffect(targetStateFlow, a, finalEndState as suspend CoroutineScope.() -> Unit)
        // targetState is created holding null, so the result falls back to the holder's state
        // unless that slot holds a State.
        val currentSize =
            targetState.value as State? ?: stateHolderValue.state
        return currentSize
    }
}
