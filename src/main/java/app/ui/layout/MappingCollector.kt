package app.ui.layout

import com.synerix.android.downloader.downloading.data.LoadingState
import com.synerix.android.downloader.downloading.data.LoadingTask
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each task list of the download service on as a count, chosen by mode: 2 counts the tasks
 * downloading, 3 the failed ones and 4 the paused ones (FlowCollectorAdapter types 0 to 2).
 */
class MappingCollector(private val downstream: FlowCollector<Any?>, private val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val tasks = value as List<*>
        val state = when (mode) {
            2 -> LoadingState.DOWNLOADING
            3 -> LoadingState.DOWNLOAD_FAILED
            4 -> LoadingState.DOWNLOAD_PAUSED
            else -> throw IllegalArgumentException("mode $mode")
        }
        downstream.emit(tasks.count { (it as LoadingTask).loadingState == state })
    }
}
