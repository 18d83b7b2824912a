/*
 * Handles a tap on a history entry: in selection mode it toggles the entry's selection, otherwise
 * it opens the media player with the current sort order and the private flag.
 */
package app.download.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.PlayerAnalyticsTracker
import app.history.model.PostResource
import app.sort.option.SortKey

internal class ItemClickAction(
        val viewModel: HistoryViewModel,
        val item: PostResource,
        val context: Context,
        val tracker: PlayerAnalyticsTracker,
        val selectionMode: MutableState<Boolean>,
        val sortType: MutableState<SortKey>,
) : (PostResource) -> Unit {
  override fun invoke(resource: PostResource) {
    if (selectionMode.value) {
      viewModel.toggleSelection(item)
    } else {
      openMediaPlayer(
              context,
              item,
              sortType.value,
              viewModel.isPrivate,
      )
    }
    // Tracked after both branches, so taps in selection mode count as clicks too.
    tracker.trackHistoryDownloadClick()
  }
}
