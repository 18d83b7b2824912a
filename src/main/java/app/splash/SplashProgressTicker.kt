/*
 * Advances the view model's progress in steps of 1/100 from its current value, and calls
 * onComplete once progress reaches 1.
 */
package app.splash

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class SplashProgressTicker(
    private val viewModel: SplashViewModel,
    private val durationMs: Long,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        val steps = 100
        for (step in 0..steps) {
            if (viewModel.progress.value >= 1f) {
                viewModel.progress.value = 1f
                break
            }
            viewModel.progress.update { it + 1f / steps }
            // With durationMs 12000, each step waits 120 ms.
            delay(durationMs / steps)
        }
        if (viewModel.progress.value >= 1f) {
            onComplete()
        }
    }
}
