package app.download.ui2

import ads.AdConfigHolder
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
 * One tab's list: kind 0 images, 1 other media (music), 2 videos. Entries are marked checked when
 * their key is selected, hidden when the filter text is not in their title, description or author,
 * and sorted newest first or largest first.
 */
internal class TabItemsCombiner(private val kind: Int) :
    suspend (List<PostResource>, Set<String>, SortKey, String, Long) -> List<PostResource> {

    override suspend fun invoke(
        history: List<PostResource>,
        selected: Set<String>,
        sortType: SortKey,
        filter: String,
        refresh: Long,
    ): List<PostResource> {
        val items = history.filter { resource ->
            val variant = resource.variantInfo?.postVariant ?: return@filter false
            when (kind) {
                0 -> variant.isPhoto
                2 -> variant.isVideo
                else -> !variant.isPhoto && !variant.isVideo
            } && (filter.isEmpty() || resource.matches(filter))
        }.map { it.copy(checked = it.key() in selected) }
        val sorted = when (sortType) {
            SortKey.FileSize -> items.sortedByDescending { it.variantInfo?.postVariant?.fileSize ?: 0L }
            else -> items.sortedByDescending { it.variantInfo?.postVariant?.createdAt ?: 0L }
        }
        // The family ad row goes in third, after sorting, in a tab of at least two entries whose ad
        // was not closed.
        val ad = AdConfigHolder.find(FamilyAdRow.TYPE)?.items()?.firstOrNull()
        if (ad == null || sorted.size < 2 || kind in FamilyAdRow.closed) return sorted
        return sorted.toMutableList().apply { add(2, PostResource(emptyList(), ad = ad)) }
    }

    private fun PostResource.matches(text: String): Boolean {
        val post = variantInfo?.post ?: return false
        return listOfNotNull(post.title, post.desc, post.author).any { it.contains(text, ignoreCase = true) }
    }
}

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
