/*
 * Feeds the view model's isAdShown flow into EventCollector kind 2.
 */
package app.actions

import app.promo.banner.EventCollector

class ProductStateCollector(private val viewModel: VipViewModel2) {
    suspend fun collect() {
        viewModel.isAdShown.collect(EventCollector(viewModel, 2))
    }
}
