/*
 * Runs on each change in the visible grid items and decides whether to ask the sync manager for
 * the next page.
 */
package app.galdelix

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo as LazyListItemInfo
import androidx.compose.runtime.State as MutableState
import kotlinx.coroutines.flow.FlowCollector

class ItemsFlowCollector(
    private val repositoryState: app.batch2.PhotoSyncManager,
    private val hasMore: Boolean,
    private val countState: MutableState<List<app.download.state.DownloadItem>>
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(items: List<LazyListItemInfo>) {
        // This is false when parseStatus or its pageInfo is null, because it needs both a success
        // status and a hasNextPage of true.
        val canLoadMore = repositoryState.parseStatus.value?.status == app.download.state.SuccessState.INSTANCE &&
                repositoryState.parseStatus.value?.pageInfo?.hasNextPage == true

        logging.AppLog.logger.debug { canLoadMore }

        // Requests the next page once the last visible item reaches the end of the loaded list
        if (!hasMore &&
            items.isNotEmpty() &&
            canLoadMore &&
            items.last().index == countState.value.size
        ) {
            // For example, with 20 loaded items this runs once the last visible index is 20, one
            // past the final loaded entry, and only while hasMore is false.
            repositoryState.loadNextPage()
        }
    }
}
