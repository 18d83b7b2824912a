package flows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow

/**
 * collectAsState(flow, context) in the compiler's form its callers use: the flow's value as a
 * Compose state; mask bit 1 leaves the context empty.
 */
fun <T> collectFlowState(flow: StateFlow<T>, context: CoroutineContext?, composer: Composer, changed: Int, mask: Int): State<T> {
    val content: @Composable () -> State<T> = { flow.collectAsState(context ?: EmptyCoroutineContext) }
    @Suppress("UNCHECKED_CAST")
    return (content as (Composer, Int) -> State<T>).invoke(composer, 1)
}
