/*
 * Builds one ValueBinding on the first bind call, caches it in cacheRef and reuses it afterwards.
 * To create it, writeBlock is applied to the scope's current state twice: one result is the
 * initial value, the other is converted to a vector and reset. The new TransitionAnimation is then
 * added to the scope's animations. Each call refreshes both blocks and updates from the current
 * segment.
 */
package app.ui

import state.MutableValue
import state.StateFactory

class BindingFactory(val scope: StateTransition, factory: VectorConverter, s: String) {
    val cacheRef: MutableValue = StateFactory.mutableValueOf(null)
    val factory: VectorConverter

    init {
        this.factory = factory
    }

    fun bind(readBlock: (Any?) -> Any?, writeBlock: (Any?) -> Any?): ValueBinding {
        var binding = cacheRef.value as ValueBinding?
        if (binding == null) {
            val value = writeBlock.invoke(scope.currentState())
            val value2 = writeBlock.invoke(scope.currentState())
            val factory2 = factory
            val owner = factory2.convertToVector.invoke(value2) as AnimationVector
            owner.reset()
            val newHandle = TransitionAnimation(scope, value, owner, factory2)
            binding = ValueBinding(this, newHandle, readBlock, writeBlock)
            cacheRef.value = binding
            scope.animations.add(newHandle)
        }
        binding.writeBlock = writeBlock
        binding.readBlock = readBlock
        binding.updateFrom(scope.segment())
        return binding
    }
}
