/*
 * Turns a tap on a download row into an action, as a no-argument callback whose behavior is fixed
 * by an integer code at construction. Selection toggling edits the view model's messageState
 * directly. Pause, resume, retry and delete each start a coroutine in the view model's scope and
 * then log a click event.
 */
package app.download.ui3

import app.download.actions.DownloadListViewModel
import app.download.actions.DeleteTaskCoroutine
import app.download.actions.PauseTaskCoroutine
import app.download.actions.ResumeTaskCoroutine
import app.download.actions.RetryTaskCoroutine
import com.synerix.android.downloader.downloading.DownloadingHistoryService
import com.synerix.android.downloader.downloading.data.LoadingTask
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadTaskActions(
    private val viewModel: DownloadListViewModel,
    private val task: LoadingTask,
    private val action: Int
) : () -> Unit {

    /**
     * Without an explicit code, the action is 0, so this constructor always builds a selection
     * toggle.
     */
    constructor(task: LoadingTask, viewModel: DownloadListViewModel) : this(viewModel, task, 0)

    override fun invoke() {
        // 0: toggle selection, 1: pause, 2: resume, 3: retry, anything else: delete
        when (action) {
            0 -> {
                // The branch follows task.isSelected, not whether messageState already holds the
                // id, so the two must agree for the toggle to flip correctly.
                if (task.isSelected) {
                    viewModel.messageState.value =
                        viewModel.messageState.value - task.taskId
                } else {
                    viewModel.messageState.value =
                        viewModel.messageState.value + task.taskId
                }
            }
            1 -> {
                // launch returns right away, so the click event below is logged whether or not the
                // pause later succeeds, and the work is cancelled along with viewModelScope.
                viewModel.viewModelScope.launch(block = PauseTaskCoroutine(task, null) as suspend CoroutineScope.() -> Unit)
                DownloadingHistoryService.downloaderService.logEvent("downloading_pause_click")
            }
            2 -> {
                viewModel.viewModelScope.launch(block = ResumeTaskCoroutine(task, null) as suspend CoroutineScope.() -> Unit)
                DownloadingHistoryService.downloaderService.logEvent("downloading_resume_click")
            }
            3 -> {
                viewModel.viewModelScope.launch(block = RetryTaskCoroutine(task, null) as suspend CoroutineScope.() -> Unit)
                DownloadingHistoryService.downloaderService.logEvent("downloading_retry_click")
            }
            else -> {
                // Only delete also receives the view model, along with the task.
                viewModel.viewModelScope.launch(block = DeleteTaskCoroutine(task, viewModel, null) as suspend CoroutineScope.() -> Unit)
                DownloadingHistoryService.downloaderService.logEvent("downloading_delete_click")
            }
        }
    }
}
