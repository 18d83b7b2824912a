/*
 * Callback taking a key list and a text string: it sends a survey report through FeedbackDialogs
 * for the held store, then clears pendingState. kind only chooses the first boolean argument; 0
 * passes false and every other value passes true.
 */
package app.main

import androidx.compose.runtime.MutableState
import app.ui2.FeedbackDialogs
import app.history.model.PostResource

class KeyListHandler(
    private val store: PostResource,
    private val pendingState: MutableState<Boolean>,
    private val kind: Int,
) : (List<Any?>, String) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(keyList: List<Any?>, other: String) {
        when (kind) {
            0 -> {
                // The cast to List<Nothing> is unchecked, because element types are erased at
                // runtime, so any List passes.
                FeedbackDialogs.sendSurveyReport(
                    false,
                    store,
                    keyList as List<Nothing>,
                    other
                )
                // Runs only after sendSurveyReport returns, so an exception from it leaves
                // pendingState true.
                pendingState.value = false
            }
            1 -> {
                FeedbackDialogs.sendSurveyReport(
                    true,
                    store,
                    keyList as List<Nothing>,
                    other
                )
                pendingState.value = false
            }
            else -> {
                FeedbackDialogs.sendSurveyReport(
                    true,
                    store,
                    keyList as List<Nothing>,
                    other
                )
                pendingState.value = false
            }
        }
    }
}
