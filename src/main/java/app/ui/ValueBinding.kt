/*
 * Exposes a TransitionAnimation as a readable value. Each read first recomputes the target from
 * the scope's current segment through writeBlock, with readBlock supplying the spec. While the
 * scope is seeking, the initial value is also reset from the segment's first state.
 */
package app.ui

import state.ReadableValue

class ValueBinding(
    val owner: BindingFactory,
    val handle: TransitionAnimation,
    var readBlock: (Any?) -> Any?,
    var writeBlock: (Any?) -> Any?,
) : ReadableValue {
    fun updateFrom(segment: ObjectPair) {
        val value = writeBlock(segment.second)
        if (owner.scope.isSeeking()) {
            handle.updateInitialAndTarget(writeBlock(segment.first), value, readBlock(segment) as FiniteSpec?)
            return
        }
        handle.updateTarget(value, readBlock(segment) as FiniteSpec?)
    }

    override fun getValue(): Any? {
        updateFrom(owner.scope.segment())
        return handle.valueState.value
    }
}
