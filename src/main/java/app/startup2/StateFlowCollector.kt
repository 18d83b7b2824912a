/*
 * Restarts a coroutine for every emitted value. Each emit cancels the job held in the shared
 * jobRef, launches the wrapped block for the new value in scope and stores the new job back into
 * jobRef. CoroutineStart.UNDISPATCHED runs the new job inside the emit call until its first
 * suspension. Mode 0 uses the androidx.compose.material signal and the e_2 wrapper, and any other
 * mode uses the material3 signal and m1.e_2.
 */
package app.startup2

import androidx.compose.material.AnchoredDragFinishedSignal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StateFlowCollector(
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val block: suspend (Any?) -> Unit,
    val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val oldJob = jobRef.element
                if (oldJob != null) {
                    oldJob.cancel(AnchoredDragFinishedSignal())
                    // Waiting here means the previous block has fully ended before the next one
                    // starts. Emit suspends until then, so a slow cancellation holds back the
                    // upstream flow.
                    oldJob.join()
                }
                jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED, block = e_2(block, value, scope))
            }
            else -> {
                val oldJob = jobRef.element
                if (oldJob != null) {
                    oldJob.cancel(androidx.compose.material3.internal.AnchoredDragFinishedSignal())
                    oldJob.join()
                }
                jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED, block = m1.e_2(block, value, scope))
            }
        }
    }
}
