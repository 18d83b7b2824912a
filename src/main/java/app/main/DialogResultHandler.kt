/*
 * Handles a dialog result in one of two ways, chosen by kind. A mismatched argument type makes the
 * cast throw ClassCastException.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.analytics3.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind:
 * 0 -> result of the rating dialog
 * else -> text submitted from the dialog
 */
class DialogResultHandler(
    private val viewModel: MainViewModel,
    private val resultState: MutableState<Boolean?>,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val confirmed = it as Boolean
                viewModel.starDialogState.value = false
                Analytics.logEvent("rate_dialog_click", "type" to 1)
                // Declining only closes the star dialog and leaves resultState unchanged.
                if (confirmed) {
                    resultState.value = true
                }
            }
            else -> {
                val text = it as String
                // The text is submitted on IO, but resultState is set false at once, without
                // waiting for the submission to finish.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.submitDialogText(text)
                }
                resultState.value = false
            }
        }
    }
}
