package app.actions

import app.promo.banner.EventCollector
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity

class PurchaseStateCollector(private val activity: PurchaseActivity) {
    suspend fun collect() {
        val index = PurchaseActivity.index
        // Suspends while uiState is collected; each emission goes to EventCollector kind 1.
        activity.viewModel().uiState.collect(EventCollector(activity, 1))
    }
}
