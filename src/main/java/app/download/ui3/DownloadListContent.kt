/*
 * Lays out one download row inside a ConstraintLayout: a thumbnail pinned to the start, a status
 * text and a state-dependent control both placed relative to the thumbnail, and a selection check
 * pinned to the end. Each piece is drawn by a DownloadUiKt renderer that gets the task, and the
 * two interactive pieces also get the view model.
 */
package app.download.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.download.actions.DownloadListViewModel
import app.ui2.ConstraintBlock as LinkToRefLambda
import com.synerix.android.downloader.downloading.data.LoadingTask

@Composable
fun ConstraintLayoutScope.DownloadListContent(
    mediaFilesState: MutableState<Unit>,
    task: LoadingTask,
    viewModel: DownloadListViewModel
) {
    mediaFilesState.value = Unit
    // The scope is reset before new refs are created on this pass.
    reset()
    val (thumbnailRef, statusRef, stateRef, selectionRef) = createRefs()
    DownloadUiKt.renderThumbnail(
        Modifier.constrainAs(thumbnailRef, ConstrainAnchorLambda.StartAnchored),
        task
    )
    // Status and state views are placed against thumbnailRef, so the thumbnail's ref must exist
    // before these modifiers are built.
    DownloadUiKt.renderStatusText(
        Modifier.constrainAs(statusRef, LinkToRefLambda(thumbnailRef, 6)),
        task
    )
    DownloadUiKt.renderTaskByState(
        Modifier.constrainAs(stateRef, LinkToRefLambda(thumbnailRef, 7)),
        task,
        viewModel
    )
    DownloadUiKt.renderSelectionCheck(
        Modifier.constrainAs(selectionRef, ConstrainAnchorLambda.EndAnchored),
        task,
        viewModel
    )
}
