/*
 * The list and the bar read two view-model flows: tasks fills the rows, and messageState seeds the
 * selection state handed to the delete action; a new value from either recomposes what reads it.
 * onCreate hands the activity to the downloader service before it sets the content. Each bar
 * button passes its click to an action object built with the activity or the view model.
 */
package com.synerix.android.downloader.downloading

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.dispatch.ActionDispatcher
import app.download.actions.DownloadListViewModel
import app.download.ui3.DownloadListContent
import app.download.ui3.PauseResumeAllAction
import app.download.ui3.SelectionCheckAction
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Host of the downloads-in-progress screen (opened by ActionRouter's OpenDownloading). It creates
 * the screen's DownloadListViewModel, which follows the downloader service's task flow, and shows
 * the tasks, each row drawn by DownloadListContent, under a bar with back, pause all, resume all
 * and delete of the selected tasks.
 */
class DownloadingActivity : ComponentActivity() {
    /**
     * viewModels() builds the view model on first read and keeps it across configuration changes,
     * so its flows outlive a rotation.
     */
    val viewModel: DownloadListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // downloaderService is lateinit, so this throws unless DownloadingHistoryService.init ran
        // first.
        DownloadingHistoryService.downloaderService.onActivityCreate(this)
        setContent {
            val tasks = viewModel.tasks.collectAsState()
            val selected = viewModel.messageState.collectAsState()
            Column {
                Row(Modifier.fillMaxWidth()) {
                    TextButton(ActionDispatcher(this@DownloadingActivity, 9) as () -> Unit) { Text("←") }
                    // weight(1f) gives the title the width left over, which pushes the three
                    // action buttons to the right end.
                    Text(stringResource(R.string.downloading), Modifier.weight(1f).padding(top = 12.dp))
                    TextButton(PauseResumeAllAction(viewModel, 0) as () -> Unit) { Text(stringResource(R.string.pause_all)) }
                    TextButton(PauseResumeAllAction(viewModel, 1) as () -> Unit) { Text(stringResource(R.string.resume_all)) }
                    // Keyed on selected.value: a new messageState value starts a fresh state from
                    // it. Between emissions the same state is kept, so whatever the action writes
                    // to it lasts until the next emission.
                    TextButton(SelectionCheckAction(viewModel, remember(selected.value) { mutableStateOf(selected.value) }, 1) as () -> Unit) {
                        Text(stringResource(R.string.delete_selected))
                    }
                }
                LazyColumn {
                    // Keyed by taskId so that rows keep their remembered state when the list
                    // reorders; LazyColumn throws if two tasks share one id.
                    items(tasks.value, { it.taskId }) { task ->
                        val mediaFilesState = remember { mutableStateOf(Unit) }
                        ConstraintLayout(Modifier.fillMaxWidth().padding(12.dp)) {
                            DownloadListContent(mediaFilesState, task, viewModel)
                        }
                    }
                }
            }
        }
    }
}
