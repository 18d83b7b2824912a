/*
 * Waits 200 ms, then sets isEmpty to whether the entry of historyLists at tabIndex is empty; a
 * missing entry, such as an index past the end, also counts as empty.
 */
package app.download.ui2

import androidx.compose.runtime.MutableState
import app.history.store.HistoryStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class EmptyStateUpdater(
        val tabIndex: Int,
        val historyLists: MutableState<HistoryStore>,
        val isEmpty: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    delay(200L)
    val items = historyLists.value.getOrNull(tabIndex)
    isEmpty.value =
            (items ?: emptyList()).isEmpty()
  }
}
