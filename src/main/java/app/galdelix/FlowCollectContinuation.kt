/*
 * Turns snapshot-state reads from HistoryActions into a flow and feeds each change to an
 * EventCollector, suspending while it collects.
 */
package app.galdelix

import androidx.compose.runtime.snapshotFlow
import app.batch2.BatchViewModel
import app.promo.banner.EventCollector

suspend fun flowCollect(store: p0.c_2, viewModel: BatchViewModel) {

    val source = snapshotFlow(HistoryActions(store, 0))
    source.collect(EventCollector(viewModel, 9))
}
