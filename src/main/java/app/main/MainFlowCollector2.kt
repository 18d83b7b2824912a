package app.main

class MainFlowCollector2(private val viewModel: MainViewModel) {
    suspend fun run() {
        // parseResultState is a StateFlow, so this suspends until the coroutine is cancelled.
        // Each detection state reloads the stored batch user-info rows into selectedItems.
        viewModel.parseResultState.collect { startBackgroundSync(viewModel) }
    }
}
