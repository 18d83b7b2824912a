package app.batch2

import app.download.state.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fills the saved profiles of [viewModel] from the batch_user_info table. */
internal suspend fun loadSelectionState(viewModel: BatchViewModel) {
    val saved = withContext(Dispatchers.IO, LoadUserInfoAction(2, null) as suspend CoroutineScope.() -> List<UserInfo>)
    viewModel.profiles.value = ArrayList(saved)
}
