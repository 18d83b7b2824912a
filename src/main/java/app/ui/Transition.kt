/*
 * Tracks the move of a StateHolder's current value toward a target value, and drives the
 * animations and child transitions registered on it. animateTo runs during composition: it records
 * a new target through updateTarget and, while running, starts a keyed effect. onFrame then
 * advances each animation every frame and calls onTransitionEnd once all animations and children
 * have reached their targets. seekTo takes another path: it fixes both ends of the segment and
 * resets the animations instead of letting them play. Throughout, a start time of Long.MIN_VALUE
 * means "not started".
 */
package app.ui

import coroutines.CoroutineScope
import downloads.dao.StateHolder
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.MutableLongState
import runtime.MutableState
import runtime.State
import runtime.derivedStateOf
import runtime.keyedEffect
import runtime.mutableStateOf
import runtime.rememberCoroutineScope
import snapshots.MutableListWrapper

/**
 * parent is non-null for a child transition, which then takes its play time from the root.
 */
class Transition(
    val stateHolder: StateHolder,
    val parent: Transition?,
    val label: String?
) {

    /**
     * Starts equal to the current state, so a new transition is at rest until a different target
     * arrives.
     */
    val targetValueState: MutableState = mutableStateOf(getCurrentState())

    /**
     * The segment runs from an initial state to a target state; at first both ends are the current
     * state.
     */
    val segmentState: MutableState = mutableStateOf(TransitionSegment(getCurrentState(), getCurrentState()))

    val playTimeNanosState = MutableLongState(0L)

    /**
     * Long.MIN_VALUE means no frame has been handled yet. onFrame sets it on the first frame;
     * onTransitionEnd and seekTo reset it.
     */
    val startTimeNanosState = MutableLongState(Long.MIN_VALUE)

    /**
     * Set by updateTarget when the target changes before any frame has run, and cleared by the
     * next onFrame.
     */
    val updatePendingState: MutableState = mutableStateOf(false)

    /**
     * Holds RunningTransitionAnimation entries, and childTransitions holds Transition objects;
     * both are cast when read.
     */
    val animations = MutableListWrapper()

    val childTransitions = MutableListWrapper()

    /**
     * True after seekTo. While it is set, animateTo does not update the target.
     */
    val seekingState: MutableState = mutableStateOf(false)

    init {
        // The derived state is created during construction, but its result is not stored.
        derivedStateOf(TransitionStateLambda(this, 1))
    }

    /**
     * changed carries per-argument flags from the caller: bits 0x6 for targetState and bits 0x30
     * for this.
     */
    fun animateTo(targetState: Any?, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1493585151)
        var dirty = changed
        // If the caller did not report targetState's status, it is compared here: 4 means changed
        // and 2 unchanged. Bit 8 selects instance identity instead of equality.
        if ((changed and 6) == 0) {
            val stateChanged = if ((changed and 8) == 0) {
                composerImpl.changed(targetState)
            } else {
                composerImpl.changedInstance(targetState)
            }
            dirty = (if (stateChanged) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            // The same check is applied to this, using 32 for changed and 16 for unchanged.
            dirty = dirty or if (composerImpl.changed(this)) 32 else 16
        }
        // The second argument is false only when both parameters are marked unchanged and bit 1 is
        // clear, for example dirty 18 (2 or 16); the else branch then skips to the group end.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            if (!isSeeking()) {
                // Each branch opens a replace group with its own key, so switching branches
                // replaces the remembered slots instead of mixing them.
                composerImpl.startReplaceGroup(466120769)
                updateTarget(targetState)
                // True when this was reported as changed, that is bit 32 set and bit 16 clear.
                val thisChanged = (dirty and 0x70) == 32
                var isRunningState = composerImpl.rememberedValue()
                val empty = ComposerEmpty.empty
                // The derived running state is remembered, and rebuilt only when this changed or
                // nothing has been remembered yet.
                if (thisChanged || isRunningState === empty) {
                    isRunningState = derivedStateOf(TransitionStateLambda(this, 0))
                    composerImpl.updateRememberedValue(isRunningState)
                }
                if ((isRunningState as State).value as Boolean) {
                    composerImpl.startReplaceGroup(466528884)
                    var scope = composerImpl.rememberedValue()
                    // The coroutine scope is created once and then reused from the remembered
                    // slot.
                    if (scope === empty) {
                        scope = rememberCoroutineScope(composerImpl)
                        composerImpl.updateRememberedValue(scope)
                    }
                    val coroutineScope = scope as CoroutineScope
                    // The effect is rebuilt when the scope instance differs or this changed, so it
                    // never holds a stale scope or transition.
                    val invalid = composerImpl.changedInstance(coroutineScope) or thisChanged
                    var effect = composerImpl.rememberedValue()
                    if (invalid || effect === empty) {
                        effect = TransitionEffectLambda(1, coroutineScope, this)
                        composerImpl.updateRememberedValue(effect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    keyedEffect(coroutineScope, this, effect as Function1<Any?, Any?>, composerImpl)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(467771457)
                    composerImpl.end(false)
                }
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(467781377)
                composerImpl.end(false)
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        // A non-null scope means this call can be recomposed; its block reruns animateTo with the
        // same target and flags.
        val recomposeScope = composerImpl.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.block = TransitionComposeLambda(this, targetState, changed, 0)
        }
    }

    /**
     * Returns the longest duration among this transition's animations and, recursively, its child
     * transitions; 0 when both lists are empty.
     */
    fun getTotalDurationNanos(): Long {
        var maxDuration = 0L
        for (index in 0 until animations.size) {
            maxDuration = Math.max(
                maxDuration,
                (animations[index] as RunningTransitionAnimation).durationNanosState.longValue
            )
        }
        for (index in 0 until childTransitions.size) {
            maxDuration = Math.max(maxDuration, (childTransitions[index] as Transition).getTotalDurationNanos())
        }
        return maxDuration
    }

    fun getCurrentState(): Any? {
        return (stateHolder.currentValueState as MutableState).value
    }

    /**
     * Running if this transition has a start time or any descendant is running, so a parent stays
     * running while a child still moves.
     */
    fun isRunning(): Boolean {
        if (startTimeNanosState.longValue != Long.MIN_VALUE) {
            return true
        }
        for (index in 0 until childTransitions.size) {
            if ((childTransitions[index] as Transition).isRunning()) {
                return true
            }
        }
        return false
    }

    /**
     * A child always reports the root's play time; only the root's playTimeNanosState is ever read
     * here.
     */
    fun getPlayTimeNanos(): Long {
        val parent = this.parent
        if (parent != null) {
            return parent.getPlayTimeNanos()
        }
        return playTimeNanosState.longValue
    }

    fun getSegment(): TransitionSegment {
        return segmentState.value as TransitionSegment
    }

    fun isSeeking(): Boolean {
        return seekingState.value as Boolean
    }

    // Advances every animation to the given frame time; the transition ends once all of them are finished.
    fun onFrame(frameTimeNanos: Long, jumpToEnd: Boolean) {
        // On the first frame the start time is recorded and isRunning is set. Later frames only
        // set isRunning again if something has cleared it.
        val startTime = startTimeNanosState.longValue
        if (startTime == Long.MIN_VALUE) {
            startTimeNanosState.longValue = frameTimeNanos
            (stateHolder.isRunningState as MutableState).value = true
        } else {
            val running = stateHolder.isRunningState as MutableState
            if (!(running.value as Boolean)) {
                running.value = true
            }
        }
        updatePendingState.value = false
        var allFinished = true
        for (index in 0 until animations.size) {
            val animation = animations[index] as RunningTransitionAnimation
            val finished = animation.finishedState
            if (!(finished.value as Boolean)) {
                // frameTimeNanos is passed to the animation directly as its play time. With
                // jumpToEnd the animation's own duration is used instead, so it lands on its final
                // value.
                val playTime = if (jumpToEnd) animation.animation.durationNanos else frameTimeNanos
                animation.valueState.value = animation.animation.valueAt(playTime)
                animation.velocity = animation.animation.velocityAt(playTime)
                if (animation.animation.isFinishedAt(playTime)) {
                    finished.value = true
                }
            }
            // A single unfinished animation keeps allFinished false. For example, with two
            // animations where only one reports finished, the transition keeps running.
            if (!(finished.value as Boolean)) {
                allFinished = false
            }
        }
        for (index in 0 until childTransitions.size) {
            val child = childTransitions[index] as Transition
            // A child is advanced only while its target differs from its current state, and counts
            // as unfinished until the two match.
            if (child.targetValueState.value != child.getCurrentState()) {
                child.onFrame(frameTimeNanos, jumpToEnd)
            }
            if (child.targetValueState.value != child.getCurrentState()) {
                allFinished = false
            }
        }
        if (allFinished) {
            onTransitionEnd()
        }
    }

    fun onTransitionEnd() {
        // Clears the start time, so the next onFrame treats its frame as the first one.
        startTimeNanosState.longValue = Long.MIN_VALUE
        (stateHolder.currentValueState as MutableState).value = targetValueState.value
        // Only the root owns play time, so only the root resets it to 0.
        if (parent == null) {
            playTimeNanosState.longValue = 0L
        }
        (stateHolder.isRunningState as MutableState).value = false
        // Children are ended too, which commits their targets as well.
        for (index in 0 until childTransitions.size) {
            (childTransitions[index] as Transition).onTransitionEnd()
        }
    }

    fun seekTo(initialState: Any?, targetState: Any?) {
        // Seeking first stops any running playback.
        startTimeNanosState.longValue = Long.MIN_VALUE
        (stateHolder.isRunningState as MutableState).value = false
        // Target and segment are rewritten only if this is not already seeking between exactly
        // these two states, so repeated seeks to the same pair leave the state alone.
        if (!isSeeking() || getCurrentState() != initialState || targetValueState.value != targetState) {
            if (getCurrentState() != initialState) {
                (stateHolder.currentValueState as MutableState).value = initialState
            }
            targetValueState.value = targetState
            seekingState.value = true
            segmentState.value = TransitionSegment(initialState, targetState)
        }
        // Children that are seeking are seeked again with their own current and target values, not
        // with this transition's values.
        for (index in 0 until childTransitions.size) {
            val child = childTransitions[index] as Transition
            if (child.isSeeking()) {
                child.seekTo(child.getCurrentState(), child.targetValueState.value)
            }
        }
        // Every animation is reset, whether or not the segment changed.
        for (index in 0 until animations.size) {
            (animations[index] as RunningTransitionAnimation).reset()
        }
    }

    fun updateTarget(target: Any?) {
        // Setting the same target again does nothing.
        if (targetValueState.value != target) {
            // The new segment starts at the old target, and the current state is snapped to it.
            // For example, going from A to B and then retargeting to C before finishing gives
            // current B and segment B to C.
            segmentState.value = TransitionSegment(targetValueState.value, target)
            if (getCurrentState() != targetValueState.value) {
                (stateHolder.currentValueState as MutableState).value = targetValueState.value
            }
            targetValueState.value = target
            // A pending update is marked only when no frame has started yet.
            if (startTimeNanosState.longValue == Long.MIN_VALUE) {
                updatePendingState.value = true
            }
            // On a retarget, each animation's fractionState is set to -2.0f.
            for (index in 0 until animations.size) {
                (animations[index] as RunningTransitionAnimation).fractionState.floatValue = -2.0f
            }
        }
    }

    override fun toString(): String {
        var result = "Transition animation values: "
        // Each animation is followed by ", ", so the text ends with a trailing separator.
        for (index in 0 until animations.size) {
            result = result + (animations[index] as RunningTransitionAnimation) + ", "
        }
        return result
    }
}
