/*
 * Watches an integer state through snapshotFlow and passes each distinct value to a collector
 * built with the pager state and a handler. The collect call suspends until the coroutine is
 * cancelled.
 */
package app.galdelix

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class PagesCollectContinuation(
    private val pagesState: MutableState<Int>,
    private val pageCache: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pages = snapshotFlow { pagesState.value }
        val handler = PageChangeHandler(pageCache, 0)
        pages.collect(PageChangeCollector(handler, pageCache, 0))
    }
}
