package app.main

import com.synerix.android.downloader.scaffold.common.data.entity.PostVariantWithPostInfo

/**
 * Passes every child item of the resource to the post repository.
 */
class ChildItemsUpdater(
    private val resource: HistoryItem,
    private val viewModel: MainViewModel,
    private val enabled: Boolean
) {

    suspend fun run() {
        // One deleteEntities call per child, each with a single-element list. A child that is not
        // PostVariantWithPostInfo throws and stops the remaining ones.
        resource.childItems.forEach { model ->
            viewModel.postRepo.deleteEntities(
                pvi = listOf(model as PostVariantWithPostInfo),
                enabled = enabled
            )
        }
    }
}
