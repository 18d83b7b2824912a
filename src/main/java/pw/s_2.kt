package pw

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile

/**
 * A merged Flow operator class of the compiled build (kotlinx.coroutines.flow); [kind] picks the
 * operator. Kind 2: takeWhile - the upstream's values while [predicate] holds, then it completes.
 */
class s_2<T>(
    private val upstream: Flow<T>,
    private val predicate: suspend (T) -> Boolean,
    private val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            2 -> upstream.takeWhile(predicate).collect(collector)
            else -> throw IllegalArgumentException("s_2 kind $kind")
        }
    }
}
