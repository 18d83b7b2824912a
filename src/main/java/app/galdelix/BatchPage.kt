package app.galdelix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import app.batch2.BatchViewModel
import app.batch3.AppHelpers
import app.download.state.UserInfo

/**
 * One page of the batch pager (0 videos, 1 photos; the sync manager's mode 1 videos, 0 photos) for the profile selected in [items] at
 * [navigator]: the profile's items once its sync manager for this page is loaded, else the empty
 * view of the page.
 */
@Composable
internal fun BatchPage(
    page: Int,
    repository: BatchViewModel,
    items: List<Any?>,
    onItemClick: (Any?) -> Unit,
    navigator: MutableIntState,
    loadingState: Any?,
    listState: Any?,
) {
    val user = items.getOrNull(navigator.intValue) as? UserInfo
    val manager = repository.photoSyncManager
    if (user == null || manager == null || manager.mode != (if (page == 0) 1 else 0) || manager.currentUser.userProfileUrl != user.userProfileUrl) {
        AppHelpers.EmptyBatchView(page)
        return
    }
    // The grid scrolls back to its first item when the page is first shown with items.
    AppHelpers.BatchDownloadContent(manager, page, true, user.userProfileUrl, onItemClick)
}
