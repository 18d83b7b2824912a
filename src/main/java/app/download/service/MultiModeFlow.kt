package app.download.service

import app.ui.layout.TransformingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The modes only library code built (kotlinx.coroutines internals: flow builder, first(),
 * combine) are not here.
 */
class MultiModeFlow(
    private val source: Any?,
    private val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The expected type of source depends on kind; a mismatched pair throws ClassCastException
        // when collected.
        when (kind) {
            0 -> (source as SwitchFlow).collect(TransformingCollector(collector, 11))
        }
    }
}
