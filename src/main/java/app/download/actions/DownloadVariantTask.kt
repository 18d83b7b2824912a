package app.download.actions

import app.services2.ServiceLocator
import data.post.PostEntity
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads one variant of a post again (UiActionTask kind 23 launches it in the downloading
 * list's view model scope): PostDownloadManager.redownloadInfos with the variant and its post.
 */
class DownloadVariantTask(
    val viewModel: DownloadListViewModel,
    private val variant: PostVariantEntity,
    private val postInfo: PostEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ServiceLocator.getPostRepository().redownloadInfos(listOf(PostVariantWithPostInfo(variant, postInfo)))
    }
}
