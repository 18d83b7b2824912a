/*
 * Waits one frame, then collects the field node's event flow into an EventCollector for the
 * target.
 */
package app.ui.callbacks

import kotlinx.coroutines.CoroutineScope
import app.promo.banner.EventCollector
import runtime.FrameCallback
import runtime.FrameClocks

fun processContinuation(call: FieldNode, target: EventTarget): suspend CoroutineScope.() -> Unit = process@{

    // Wait for the next frame before collecting
    FrameClocks.frameClock(kotlin.coroutines.coroutineContext).awaitFrame(FrameCallback(0, { _: Long -> }))

    // A null flow ends the coroutine without collecting anything.
    val events = call.eventFlow() ?: return@process

    events.collect(EventCollector(target, 3))
}
