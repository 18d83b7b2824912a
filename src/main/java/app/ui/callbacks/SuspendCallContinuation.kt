/*
 * Builds a coroutine block that only calls the view model's observe.
 */
package app.ui.callbacks

import editor.EditorViewModel
import kotlinx.coroutines.CoroutineScope

fun suspendCallContinuation(viewModel: EditorViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.observe()
}
