package app.galdelix

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ItemsFlowCollector(
    private val repositoryState: app.batch2.BatchViewModel,
    private val hasMore: Boolean,
    private val countState: MutableState<List<app.download.state.DownloadItem>>
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(items: List<LazyListItemInfo>) {
        // Loading more needs both a success status and a next page; any other or null state blocks
        // it.
        val canLoadMore = repositoryState.errorState.value?.status == app.download.state.SuccessState &&
                repositoryState.errorState.value?.pageInfo?.hasNextPage == true

        gy.Logger.debug { canLoadMore }

        // Requests the next page once the last visible item reaches the end of the loaded list
        if (!hasMore &&
            items.isNotEmpty() &&
            canLoadMore &&
            items.last().index == countState.value.size
        ) {
            repositoryState.loadNextPage()
        }
    }
}
