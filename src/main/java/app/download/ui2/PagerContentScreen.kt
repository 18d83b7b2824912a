/*
 * Draws one page of the history pager: a full-size list for the given page, fed by the view model
 * and by an updater built from the page-index and callback states.
 */
package app.download.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import callbacks.PageStateUpdater

class PagerContentScreen(
    val viewModel: HistoryViewModel,
    val expandedState: MutableState<Boolean>,
    val pageIndexState: MutableState<Int>,
    val callbackState: MutableState<Any?>
) : @Composable PagerScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Bottom padding is 56dp while expandedState is true and 0 otherwise, and it is read again
        // on each recomposition.
        val modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, bottom = if (expandedState.value) 56.dp else 0.dp)
        // remember has no keys, so this page keeps the updater made at first composition, with the
        // states it captured then.
        val callback = remember { PageStateUpdater(2, pageIndexState, callbackState) }
        HistoryPageList(modifier, viewModel, page, callback)
    }
}
