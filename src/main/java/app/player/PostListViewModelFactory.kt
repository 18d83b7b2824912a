/*
 * Lets the lifecycle library build a PostListViewModel from the constructor arguments this factory
 * holds, passing each of them through unchanged.
 */
package app.player

import app.analytics.PlayerAnalyticsTracker as AnalyticsHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import media.MediaType2 as MediaType
import app.flow.PostDownloadManager as PostRepository
import app.sort.option.SortKey as SortType

class PostListViewModelFactory(
    val analyticsHelper: AnalyticsHelper,
    val sortType: SortType,
    val sourceKey: String,
    val sourceName: String,
    val postRepository: PostRepository,
    val mediaType: MediaType?,
    val showPrivate: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself returns a
        // PostListViewModel; any unrelated class throws IllegalStateException.
        return if (modelClass.isAssignableFrom(PostListViewModel::class.java)) {
            PostListViewModel(
                analyticsHelper,
                sortType,
                sourceKey,
                sourceName,
                postRepository,
                mediaType,
                showPrivate
            ) as T
        } else {
            throw IllegalStateException("Unknown ViewModel class")
        }
    }
}
