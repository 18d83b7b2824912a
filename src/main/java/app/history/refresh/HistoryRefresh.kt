package app.history.refresh

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Bumped when the history lists must be rebuilt though the stored rows did not change, e.g. after
 * a saved file was renamed.
 */
object HistoryRefresh {
    val trigger = MutableStateFlow(0L)

    fun refresh() {
        trigger.value = trigger.value + 1
    }
}
