/*
 * Suspending block that sends each child of a post to the repository's updatePosts, one call at a
 * time, with the same autoDownload flag; a post with no children sends nothing.
 */
package app.player

import com.synerix.android.downloader.scaffold.common.data.entity.PostVariantWithPostInfo
import kotlinx.coroutines.CoroutineScope
import post.PostItem

class SaveChildItemsCoroutine(
    val item: PostItem,
    val viewModel: PostListViewModel,
    val autoDownload: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (childItem in item.childItems) {
            viewModel.postRepository.updatePosts(
                com.bumptech.glide.e_2.M(childItem as PostVariantWithPostInfo),
                autoDownload
            )
        }
    }
}
