package download

import android.content.Context
import app.services2.ServiceLocator
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo

/**
 * The download queue under the name the merged UI actions call (UiActionTask kind 22): it hands
 * the variants to the app's PostDownloadManager (ServiceLocator.getPostRepository()).
 */
object DownloadManager {

    fun getInstance(): DownloadManager = this

    /**
     * Downloads the variants again (PostDownloadManager.redownloadInfos), each without its post;
     * an empty list starts nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun enqueue(context: Context, variants: List<PostVariantEntity>) {
        ServiceLocator.getPostRepository().redownloadInfos(variants.map { PostVariantWithPostInfo(it, null) })
    }
}
