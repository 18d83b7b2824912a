package app.actions

import app.promo.banner.EventCollector
import kotlinx.coroutines.flow.map
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity

class PurchaseStateCollector(private val activity: PurchaseActivity) {
    suspend fun collect() {
        val index = PurchaseActivity.index
        // Suspends while uiState is collected; whether it holds a valid entitlement goes to
        // EventCollector kind 1, which closes the screen on true.
        activity.viewModel().uiState.map { it.isNotEmpty() }.collect(EventCollector(activity, 1))
    }
}
