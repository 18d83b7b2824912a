package app.download.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.actions.DownloadListViewModel
import androidx.compose.ui.platform.LocalView
import coil3.compose.AsyncImage
import com.synerix.android.downloader.downloading.DownloadingHistoryService
import com.synerix.android.downloader.downloading.data.LoadingState
import com.synerix.android.downloader.downloading.data.LoadingTask
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The downloading list's row parts, which the compiled build kept in a merged holder of this name;
 * only the members DownloadListContent calls. Each row's buttons run DownloadTaskActions (1 pause,
 * 2 resume, 3 retry, 4 delete; the check box 0 toggles the selection).
 */
object DownloadUiKt {

    /** The post's preview, on a plain placeholder while it loads. */
    @Composable
    fun renderThumbnail(modifier: Modifier, task: LoadingTask) {
        AsyncImage(
            task.previewUri, null,
            modifier.size(64.dp).clip(RoundedCornerShape(6.dp)).background(Color(0xFFE0E0E0)),
            contentScale = ContentScale.Crop
        )
    }

    /** The task's state, with its progress and speed while it downloads. */
    @Composable
    fun renderStatusText(modifier: Modifier, task: LoadingTask) {
        val state = when (task.loadingState) {
            LoadingState.DOWNLOADING -> stringResource(R.string.downloading)
            LoadingState.DOWNLOAD_PAUSED -> stringResource(R.string.download_paused)
            LoadingState.DOWNLOAD_FAILED -> stringResource(R.string.download_failed)
            else -> ""
        }
        Column(modifier) {
            Text(task.url, maxLines = 1, fontSize = 13.sp)
            Text("$state ${task.progress}% ${task.speedText}".trim(), fontSize = 12.sp)
        }
    }

    /** The progress bar and the buttons the task's state allows: pause, resume or retry (and feedback), and delete. */
    @Composable
    fun renderTaskByState(modifier: Modifier, task: LoadingTask, viewModel: DownloadListViewModel) {
        Column(modifier) {
            LinearProgressIndicator({ task.progress / 100f })
            Row(verticalAlignment = Alignment.CenterVertically) {
                when (task.loadingState) {
                    LoadingState.DOWNLOADING -> TextButton(DownloadTaskActions(viewModel, task, 1)) { Text(stringResource(R.string.pause)) }
                    LoadingState.DOWNLOAD_PAUSED -> TextButton(DownloadTaskActions(viewModel, task, 2)) { Text(stringResource(R.string.resume)) }
                    LoadingState.DOWNLOAD_FAILED -> {
                        TextButton(DownloadTaskActions(viewModel, task, 3)) { Text(stringResource(R.string.retry)) }
                        // The download-failed survey over this screen (the service's feedback on one task).
                        val view = LocalView.current
                        TextButton({ DownloadingHistoryService.downloaderService.feedback(task, view) }) { Text(stringResource(R.string.feedback)) }
                    }
                    else -> {}
                }
                TextButton(DownloadTaskActions(viewModel, task, 4)) { Text(stringResource(R.string.delete)) }
            }
        }
    }

    /** Whether the task is among the selected ones. */
    @Composable
    fun renderSelectionCheck(modifier: Modifier, task: LoadingTask, viewModel: DownloadListViewModel) {
        Checkbox(task.isSelected, { DownloadTaskActions(task, viewModel)() }, modifier)
    }
}
