package itemevents

import android.content.Context
import androidx.compose.runtime.MutableState
import app.history.HistoryItem
import app.player.PostListViewModel

/** A merged item lambda of the compiled build; kind 16: an item picked in the player's list becomes the current item. */
class ItemEventAction(
    private val viewModel: PostListViewModel,
    private val context: Context,
    private val currentItem: MutableState<HistoryItem?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        currentItem.value = item as? HistoryItem
    }
}
