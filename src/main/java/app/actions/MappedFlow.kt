package app.actions

import app.flow.DetectState
import app.ui.layout.TransformingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow.map merged over several upstreams, chosen by [kind]:
 * 4 -> the festival offer config is present;
 * 5 -> a detection with a result waits to be shown;
 * 6 to 10 -> over the download list's tasks, through TransformingCollector's modes 17 to 21: the
 * list is empty, every task is selected, one is downloading, one is paused, one is paused, failed
 * or gone.
 */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            when (kind) {
                // the private folder's prompt: 0 set a pattern while none is stored, else 2 verify it
                3 -> (collector as FlowCollector<Any?>).emit(if ((value as String?).isNullOrEmpty()) 0 else 2)
                4 -> collector.emit(value != null)
                5 -> collector.emit((value as DetectState?)?.result != null)
                in 6..10 -> TransformingCollector(collector as FlowCollector<Any?>, kind + 11).emit(value)
                else -> throw IllegalArgumentException("MappedFlow kind $kind")
            }
        }
    }
}
