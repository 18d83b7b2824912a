package app.main

import app.promo.banner.EventCollector

class MainFlowCollector2(private val viewModel: MainViewModel) {
    suspend fun run() {
        // parseResultState is a StateFlow, so this suspends until the coroutine is cancelled.
        viewModel.parseResultState.collect(EventCollector(viewModel, 11))
    }
}
