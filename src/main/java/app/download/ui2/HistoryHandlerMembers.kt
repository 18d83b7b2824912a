package app.download.ui2

import app.analytics.PlayerAnalyticsTracker
import app.flow.PostDownloadManager
import app.history.model.PostResource
import app.history.refresh.HistoryRefresh
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

/*
 * The members the history's handlers (BatchMoveAction, HistoryEventHandler, ViewAsGridClickLogger,
 * ItemPathHandler) read under their own names.
 */

/** The selected tab: 0 video, 1 image, else music. */
val HistoryViewModel.category: StateFlow<Int> get() = tabIndex

/** A tab's entries. */
val StateFlow<List<PostResource>>.items: StateFlow<List<PostResource>> get() = this

val PostResource.isSelected: Boolean get() = checked
fun PostResource.isCompleted(): Boolean = isFinished
val PostResource.variants: List<PostVariantWithPostInfo> get() = items

/** The key an entry is selected by (selectedKeys holds the variants' resource urls). */
val PostVariantEntity.id: String get() = resourceUrl

/** The tracker logs only while its variant is 0. */
val PlayerAnalyticsTracker.kind: Int get() = variant
val PlayerAnalyticsTracker.type: Int get() = variant
fun PlayerAnalyticsTracker.Companion.track(event: String) = logEvent(event)

/** The file moves of the private folder, run on the caller's (background) thread. */
val HistoryViewModel.repository: PrivateFolderMoves get() = PrivateFolderMoves(postRepository)

class PrivateFolderMoves(val manager: PostDownloadManager) {
    fun moveToPrivate(infos: List<PostVariantWithPostInfo>) = manager.moveToPrivate(infos)
    fun moveOutOfPrivate(infos: List<PostVariantWithPostInfo>) = runBlocking { manager.moveOutOfPrivate(infos) }
}

/** The selection's delete: removes the variants' rows and, with deleteFiles, their saved files. */
internal class BatchDeleteTask(
    val viewModel: HistoryViewModel,
    val variants: List<PostVariantWithPostInfo>,
    val deleteFiles: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postRepository.deleteEntities(variants, deleteFiles)
        HistoryRefresh.refresh()
    }
}
