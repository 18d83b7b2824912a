package app.download.ui2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** The latest values of [flows], in their order, through [transform] (kotlinx's combine over an array). */
class CombinedFlow(
    private val flows: Array<Flow<*>>,
    private val transform: suspend (Array<Any?>) -> Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(flows.map { it as Flow<Any?> }) { values -> transform(values) }.collect(collector)
    }
}
