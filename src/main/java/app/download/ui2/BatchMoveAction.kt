/*
 * Moves the selected items of the category now shown into or out of private, then turns loading
 * off and, when the tracker's kind is 0, logs a click event. Mode 0 moves in and any other mode
 * moves out. Each selected item goes to the repository in its own call, with its variants.
 */
package app.download.ui2

import app.analytics.PlayerAnalyticsTracker

class BatchMoveAction(
    val viewModel: HistoryViewModel,
    val source: PlayerAnalyticsTracker,
    val modeIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (modeIndex) {
            0 -> {
                // Category 0 picks videos, 1 images and any other value music. items.value must be
                // non-null, or the !! throws before anything is moved.
                val state2 = if (viewModel.category.value == 0) viewModel.videoItems else if (viewModel.category.value == 1) viewModel.imageItems else viewModel.musicItems
                val list = state2.items.value!!
                for (item in list) {
                    // Only completed items move in, while moving out (the else branch) takes every
                    // selected item whatever its state.
                    if (item.isSelected && item.isCompleted()) {
                        viewModel.repository.moveToPrivate(item.variants)
                    }
                }
                viewModel.setLoading(false)
                when (this.source.kind) {
                    0 -> {
                        PlayerAnalyticsTracker.logEvent("history_batch_move_in_private_click")
                    }
                    else -> {}
                }
            }
            else -> {
                val state4 = if (viewModel.category.value == 0) viewModel.videoItems else if (viewModel.category.value == 1) viewModel.imageItems else viewModel.musicItems
                val list2 = state4.items.value!!
                for (item2 in list2) {
                    if (item2.isSelected) {
                        viewModel.repository.moveOutOfPrivate(item2.variants)
                    }
                }
                viewModel.setLoading(false)
                when (this.source.kind) {
                    0 -> {
                        PlayerAnalyticsTracker.logEvent("history_batch_move_out_private_click")
                    }
                    else -> {}
                }
            }
        }
    }
}
