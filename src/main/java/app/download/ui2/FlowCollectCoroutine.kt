/*
 * Watches the pager through snapshotFlow and hands each emitted value to an EventCollector bound
 * to the view model; invoke stays suspended for as long as that collection runs.
 */
package app.download.ui2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.promo.banner.EventCollector
import kotlinx.coroutines.CoroutineScope
import app.galdelix.CounterSupplier

class FlowCollectCoroutine(
    val source: PagerState,
    val viewModel: HistoryViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        val flow = snapshotFlow(CounterSupplier(this.source, 2))
        val collector = EventCollector(viewModel, 10)
        flow.collect(collector)
    }
}
