/*
 * Lays out a horizontal pager above an optional action bar inside a ConstraintLayout. BatchPage
 * draws each page. When the view model has a sync manager, its item and selection flows are
 * collected with lifecycle awareness and reduced to the bar's has-items, count and all-idle
 * inputs.
 */
package app.galdelix

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.batch2.BatchViewModel as BatchScreenModel
import app.download.state.DownloadState
import app.batch3.AppHelpers.showBatchSelectionBar as BatchActionBar

@Composable
internal fun ConstraintLayoutScope.PageListContent(
    pageCache: PagerState,
    repository: BatchScreenModel,
    items: List<Any?>,
    onItemClick: (Any?) -> Unit,
    navigator: MutableIntState,
    state7: Any?,
    state8: Any?,
    state9: Int
) {
    val refresher = this
    // Clears the references from the previous composition before createRefs, so references do not
    // pile up across recompositions.
    refresher.reset()

    val (pagerRef, barRef) = refresher.createRefs()

    HorizontalPager(
        state = pageCache,
        modifier = with(refresher) {
            Modifier.constrainAs(pagerRef) {
                top.linkTo(parent.top)
                // The pager ends where the bar begins, so it fills the space above the bar.
                bottom.linkTo(barRef.top)
            }
        },
        beyondViewportPageCount = 0
    ) { page ->
        BatchPage(page, repository, items, onItemClick, navigator, state7, state8)
    }

    val batch = repository.photoSyncManager
    // Without a sync manager, no action bar is composed at all.
    if (batch != null) {
        val batchItems = batch.items.collectAsStateWithLifecycle()
        val queuedItems = batch.selectedItems.collectAsStateWithLifecycle()

        val idleItems = batchItems.value.filter { it.state == DownloadState.Idle }
        val hasItems = batchItems.value.isNotEmpty()
        // Compares sizes only, so 3 selected and 3 idle items give true even if they are different
        // items.
        val allIdle = queuedItems.value.size == idleItems.size
        val count = queuedItems.value.size

        BatchActionBar(
            hasItems,
            count,
            allIdle,
            androidx.compose.foundation.layout.d_2.a(
                with(refresher) {
                    Modifier.constrainAs(barRef) {
                        bottom.linkTo(parent.bottom)
                    }
                },
                Float.NaN,
                120
            ),
            state9,
            onItemClick
        )
    }
}
