/*
 * Collects the flow returned by o1.b_2.y(flowProvider) into a mode-0 StateFlowCollector. Its
 * jobRef starts out empty, so the first emission has nothing to cancel.
 */
package app.startup2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CollectLambda(
    val flowProvider: () -> Any?,
    val action: suspend (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val jobRef = Ref.ObjectRef<Job?>()
        val stateFlow = o1.b_2.y(flowProvider)
        val downstream = StateFlowCollector(jobRef, scope, action, 0)
        stateFlow.collect(downstream)
    }
}
