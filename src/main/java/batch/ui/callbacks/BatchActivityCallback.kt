/*
 * Runs one of four BatchDownloadActivity actions, chosen by kind. Kind 0 starts a download for a
 * selection. Kind 1 logs a subscription event and restarts loading. Kind 2 answers confirm or
 * prompt dialog events by navigating. Any other kind handles text-input events. Kind 2 wraps a
 * kind-0 instance, so a confirmed dialog ends in startDownload.
 */
package batch.ui.callbacks

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.batch.BatchHolder
import com.android.now.batch.ui.BatchDownloadActivity
import app.ui.SwitchLambda
import extensions.openScreen
import jw.p_2
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch
import navigation.ConfirmScreen
import navigation.InfoScreen
import navigation.PromptScreen
import routing.NavigatorImpl
import state.ConfirmDialogEvent
import state.DialogEvent
import state.InputEvent
import state.OpenInfoEvent
import state.PromptDialogEvent
import app.galdelix.SelectionMode
import state.SubmitInputEvent

/**
 * Callbacks of [BatchDownloadActivity]; [kind] selects which action runs.
 */
class BatchActivityCallback(
    val activity: BatchDownloadActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                // A null selection passes through; any non-SelectionMode value throws
                // ClassCastException.
                val selection = p1 as SelectionMode?
                activity.viewModel.startDownload(selection)
                return Unit
            }
            1 -> {
                // The result is unused, but the cast still throws if p1 is neither null nor a
                // SelectionMode.
                p1 as SelectionMode?
                BatchHolder.getLogEvent().invoke("vip_subscribe_succeed", Bundle().also { bundle ->
                    bundle.putString("from", "loadMore")
                })
                activity.viewModel.loader?.startLoad()
                return Unit
            }
            2 -> {
                val event = p1 as DialogEvent
                if (event == ConfirmDialogEvent) {
                    // The selection is read before the j(null) call below, so SwitchLambda gets
                    // the value held when the event arrived.
                    val value = activity.viewModel.pendingSelection.value as SelectionMode?
                    val callback = BatchActivityCallback(activity, 0)
                    val router = BatchHolder.getRouter()
                    (router as NavigatorImpl).navigate(activity, ConfirmScreen, SwitchLambda(13, callback, value))
                    activity.viewModel.pendingSelection.j(null)
                    return Unit
                } else if (event == PromptDialogEvent) {
                    // When accessMode is 1, the prompt is skipped. The Number cast accepts any
                    // numeric type.
                    if ((activity.viewModel.accessMode.value as Number).toInt() != 1) {
                        val screen = PromptScreen()
                        // Collection starts before navigation, so PromptScreen events reach the
                        // activity while its lifecycle scope is active.
                        activity.lifecycleScope.launch(block = ObserveBatchFlowCoroutine(screen, activity))
                        val value = activity.viewModel.pendingSelection.value as SelectionMode?
                        val router = BatchHolder.getRouter()
                        (router as NavigatorImpl).navigate(activity, screen, SwitchLambda(12, activity, value))
                    }
                    return Unit
                } else {
                    // Any other DialogEvent is rejected.
                    throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val event = p1 as InputEvent
                if (event is SubmitInputEvent) {
                    // The text goes through p_2.e1 and then p_2.d1, with each result turned into a
                    // String, and is loaded with the fixed argument "1".
                    activity.viewModel.loadLinks(p_2.d1(p_2.e1(event.text).toString()).toString(), "1")
                } else if (event == OpenInfoEvent) {
                    openScreen(BatchHolder.getRouter(), activity, InfoScreen)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}
