package app.history.refresh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * The history lists' last input (HistoryViewModel's refreshTrigger): the tab types whose family ad
 * row was closed, which MediaTypeAdInserter leaves the row out of. It emits again when the lists
 * must be rebuilt though the stored rows did not change, e.g. after a saved file was renamed.
 */
object HistoryRefresh {
    /** The types ("image", "audio", "video") of the tabs whose family ad row was closed while the app runs. */
    val closedAds = MutableStateFlow<Set<String>>(emptySet())

    private val count = MutableStateFlow(0L)

    val trigger: Flow<Set<String>> = combine(closedAds, count) { closed, _ -> closed }

    fun refresh() {
        count.update { it + 1 }
    }
}
