package app.parsing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The site parser's progress while a parse runs: start() sets it going from 0 towards 1 (a parse
 * lasts at least ten seconds), and the parser cancels [job] once the result is in.
 */
class ParseHelper {
    val stateFlow = MutableStateFlow(0f)

    var job: Job? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun start() {
        job?.cancel()
        stateFlow.value = 0f
        job = scope.launch {
            // One tenth of the way per second, so the ten-second parse reaches 1 as it ends.
            while (isActive && stateFlow.value < 1f) {
                delay(100)
                stateFlow.value = (stateFlow.value + 0.01f).coerceAtMost(1f)
            }
        }
    }
}
