/*
 * Drives animations from a channel of targets: for each value received, it takes at most one more
 * queued value and launches AnimateToTarget in the given scope for whichever is newer.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import runtime.MutableState

class StateCollector(
    val flow: Channel<Any?>,
    val stateHolder: AnimatableValue,
    val startState: MutableState,
    val endState: MutableState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val iterator = flow.iterator()
        while (iterator.hasNext()) {
            val data = iterator.next()
            // tryReceive never suspends; if the channel is empty, data stays the target.
            val remaining = flow.tryReceive()
            // Skips to the newest queued target, if any.
            val targetStateToComplete = remaining.getOrNull() ?: data
            scope.launch(
                block = AnimateToTarget(
                    targetStateToComplete, stateHolder, startState, endState
                )
            )
        }
    }
}
