package app.actions

import app.flow.DetectState
import app.ui.layout.TransformingCollector
import com.synerix.android.downloader.downloading.data.LoadingState
import com.synerix.android.downloader.downloading.data.LoadingTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow.map merged over several upstreams, chosen by [kind]:
 * 4 -> the festival offer config is present;
 * 5 -> a detection with a result waits to be shown;
 * 6 to 9 -> over the download list's tasks: one is downloading (can pause all), one is paused or
 * failed (can resume all), one is paused, one has failed.
 */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            when (kind) {
                4 -> collector.emit(value != null)
                5 -> collector.emit((value as DetectState?)?.result != null)
                6 -> collector.emit(anyIn(value, LoadingState.DOWNLOADING))
                7 -> collector.emit(anyIn(value, LoadingState.DOWNLOAD_PAUSED, LoadingState.DOWNLOAD_FAILED))
                8 -> collector.emit(anyIn(value, LoadingState.DOWNLOAD_PAUSED))
                9 -> collector.emit(anyIn(value, LoadingState.DOWNLOAD_FAILED))
                // The list's fifth flag: TransformingCollector's mode 21, any task paused, failed or
                // whose file is gone.
                10 -> TransformingCollector(collector as FlowCollector<Any?>, 21).emit(value)
                else -> throw IllegalArgumentException("MappedFlow kind $kind")
            }
        }
    }

    private fun anyIn(tasks: Any?, vararg states: LoadingState): Boolean =
        (tasks as List<*>).any { (it as LoadingTask).loadingState in states }
}
