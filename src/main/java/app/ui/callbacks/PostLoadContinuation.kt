/*
 * Refreshes the view model, hands the snapshot's text and selection to any receiver, then marks it
 * restored.
 */
package app.ui.callbacks

fun postLoadContinuation(loadResult: EditorNode): suspend () -> Unit = {
    loadResult.viewModel.refresh()

    loadResult.receiver?.receive(
        loadResult.viewModel.textState.snapshot().text,
        loadResult.viewModel.textState.snapshot().selection,
    )

    loadResult.viewModel.restored.value = true
}
