package app.galdelix

import kotlinx.coroutines.flow.FlowCollector
import paging.IndexSource

/**
 * Passes an index on only when it differs from the current index of [indexSource].
 */
class ChangedIndexFlow(
    val upstream: FlowCollector<Any?>,
    val indexSource: IndexSource,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value is truncated to Int first, so 3.7 counts as 3 and is dropped when the current
        // index is 3.
        if ((value as Number).toInt() != indexSource.currentIndex()) {
            upstream.emit(value)
        }
    }
}
