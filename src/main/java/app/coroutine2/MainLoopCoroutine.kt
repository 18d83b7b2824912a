package app.coroutine2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Keeps awaiting pointer events in the main pass and never returns.
val MainLoopCoroutine: suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        // Each event is awaited but left unconsumed, so other pointer handlers still receive it.
        awaitPointerEvent(PointerEventPass.Main)
    }
}
