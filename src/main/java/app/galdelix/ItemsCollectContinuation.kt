/*
 * Watches which grid items are visible and passes each changed list to a collector that may
 * request another page. The collect call suspends until the coroutine is cancelled.
 */
package app.galdelix

import androidx.compose.foundation.lazy.grid.LazyGridState as LazyListState
import androidx.compose.runtime.State as MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class ItemsCollectContinuation(
    private val holder: LazyListState,
    private val repositoryState: app.batch2.PhotoSyncManager,
    private val hasMore: Boolean,
    private val countState: MutableState<List<app.download.state.DownloadItem>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-reads visibleItemsInfo after snapshot changes and emits only when the
        // list differs from the previous one.
        snapshotFlow { holder.layoutInfo.visibleItemsInfo }
            .collect(ItemsFlowCollector(repositoryState, hasMore, countState))
    }
}
