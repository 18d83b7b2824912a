package app.download.ui2

import app.history.HistoryItem
import app.history.model.PostResource
import app.history.refresh.HistoryRefresh
import app.sort.option.SortKey
import data.post.PostVariantWithPostInfo
import kotlinx.coroutines.CoroutineScope

/*
 * The steps HistoryViewModel combines its flows with.
 */

/**
 * HistoryViewModel's name for one tab's list step: MediaTypeAdInserter of that kind (0 images,
 * 1 music, 2 videos) as combine's transform over the history, the selected keys, the sort, the
 * filter text (not read) and the tab types whose family ad row was closed.
 */
@Suppress("UNCHECKED_CAST")
internal fun TabItemsCombiner(kind: Int) =
    MediaTypeAdInserter(kind, null) as suspend (List<PostResource>, Set<String>, SortKey, String, Set<String>) -> List<PostResource>

/** Over the three tab lists: kind 0 all entries, 1 whether there is any entry. */
internal class TabsCombiner(private val kind: Int) :
    suspend (List<PostResource>, List<PostResource>, List<PostResource>) -> Any {

    override suspend fun invoke(a: List<PostResource>, b: List<PostResource>, c: List<PostResource>): Any =
        when (kind) {
            0 -> a + b + c
            else -> a.isNotEmpty() || b.isNotEmpty() || c.isNotEmpty()
        }
}

/** The selected keys while in selection mode; none otherwise. */
internal class SelectionStateCombiner(private val viewModel: HistoryViewModel) :
    suspend (Boolean, Set<String>) -> List<String> {

    override suspend fun invoke(selectionMode: Boolean, keys: Set<String>): List<String> =
        if (selectionMode) keys.toList() else emptyList()
}

/** The current tab's entries, none while the history is empty. */
internal class DisplayItemsCombiner(private val viewModel: HistoryViewModel) :
    suspend (Any?, Any?) -> List<PostResource> {

    override suspend fun invoke(viewAsGrid: Any?, hasItems: Any?): List<PostResource> =
        if (hasItems == true) viewModel.getCurrentItems() else emptyList()
}

/** The rows of the list: the displayed entries. */
internal class ListEntriesCombiner(private val viewModel: HistoryViewModel) :
    suspend (Boolean, Boolean, List<PostResource>) -> List<PostResource> {

    override suspend fun invoke(selectionMode: Boolean, isVip: Boolean, items: List<PostResource>): List<PostResource> =
        items
}

/** Renames the saved file of a history entry and rebuilds the lists. */
internal class RenameTask(
    private val resource: HistoryItem,
    private val viewModel: HistoryViewModel,
    private val nameTo: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val variant = (resource as? PostVariantWithPostInfo)?.postVariant ?: return
        viewModel.postRepository.renameSavedFile(variant, nameTo)
        HistoryRefresh.refresh()
    }
}
