/*
 * Handles two events of the history screen: confirming a batch delete of the current tab's checked
 * entries, and switching tabs, each followed by an analytics event. The delete path removes the
 * deleted variant ids from the view model's selection and then runs the delete on the IO
 * dispatcher.
 */
package app.download.ui2

import androidx.lifecycle.viewModelScope
import app.analytics.PlayerAnalyticsTracker
import app.analytics3.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// kind 0 handles the batch delete confirmation, any other kind a tab selection.
internal class HistoryEventHandler(
        val viewModel: HistoryViewModel,
        val tracker: PlayerAnalyticsTracker,
        val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val deleteFiles = value as Boolean
        // Tab 0 is video, 1 is image and every other index is music, as in getCurrentItems.
        val items = when (viewModel.tabIndex.value) {
          0 -> viewModel.videoItems
          1 -> viewModel.imageItems
          else -> viewModel.musicItems
        }.value
        // Null when no checked entry has variants, so nothing is deselected or deleted, though the
        // confirm click is still tracked.
        val variants = items
                .mapNotNull { item -> item.takeIf { it.checked }?.variants }
                .flatten()
                .takeIf { it.isNotEmpty() }
        if (variants != null) {
          // The keys leave the selection before the background delete starts, so they are gone
          // while it still runs.
          viewModel.selectedKeys.update { keys ->
            keys - variants.map { it.variant.id }.toSet()
          }
          viewModel.viewModelScope.launch(
                  Dispatchers.IO,
                  block = BatchDeleteTask(viewModel, variants, deleteFiles),
          )
        }
        if (tracker.type == 0) {
          PlayerAnalyticsTracker.track("history_batch_delete_confirm_click")
        }
      }

      else -> {
        val index = value as Int
        viewModel.setTabIndex(index)
        when (index) {
          0 -> {
            if (tracker.type == 0) {
              PlayerAnalyticsTracker.track("history_video_tab_click")
            }
          }
          1 -> {
            if (tracker.type == 0) {
              PlayerAnalyticsTracker.track("history_image_tab_click")
            }
          }
          else -> {
            // Unlike the other tabs, the music tab click is logged whatever the tracker type is.
            Analytics.logEvent(
                    "history_music_tab_click",
                    null,
            )
          }
        }
      }
    }
  }
}
