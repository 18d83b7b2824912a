/*
 * Suspending block that joins a post variant with its info and adds the result to the view model's
 * repository, marked with PostSource.PREVIEW; the coroutine scope argument is not used.
 */
package app.player

import com.synerix.android.downloader.scaffold.common.data.entity.PostInfo
import com.synerix.android.downloader.scaffold.common.data.entity.PostVariant
import com.synerix.android.downloader.scaffold.common.data.entity.PostVariantWithPostInfo
import kotlinx.coroutines.CoroutineScope
import source.PostSource

class PreviewPostCoroutine(
    val viewModel: PostListViewModel,
    val postVariant: PostVariant,
    val postInfo: PostInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postRepository.addPosts(
            com.bumptech.glide.e_2.M(PostVariantWithPostInfo(postVariant, postInfo)),
            PostSource.PREVIEW
        )
    }
}
