package app.history.filter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The search text of the history lists; entries whose title, description or author does not
 * contain it (ignoring case) are hidden. Empty shows all.
 */
object HistoryFilter {
    val query = MutableStateFlow("")

    fun observe(): StateFlow<String> = query
}
