package app.history.filter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The search text of the history lists (HistoryViewModel's historyFilter). The tabs' list step,
 * MediaTypeAdInserter, does not read it, and nothing sets it.
 */
object HistoryFilter {
    val query = MutableStateFlow("")

    fun observe(): StateFlow<String> = query
}
