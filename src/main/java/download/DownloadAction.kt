package download

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.history.model.PostResource
import app.player.PostListViewModel
import app.services2.ServiceLocator
import data.post.PostVariantWithPostInfo
import kotlinx.coroutines.launch

/** The player toolbar's download button (kind 23): the shown item, not saved yet, is downloaded. */
class DownloadAction(val item: PostVariantWithPostInfo, val context: Context, val viewModel: PostListViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { ServiceLocator.getPostRepository().resumeDownloads(PostResource(listOf(item))) }
    }
}
