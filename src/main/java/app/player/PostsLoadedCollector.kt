package app.player

import kotlinx.coroutines.flow.FlowCollector

/** Takes the post lists HasLoadedCollector waits through and keeps nothing. */
object PostsLoadedCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
