package yb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/** kotlinx.coroutines' builders and scope functions under the obfuscated names the app.x code calls. */
object D_2 {
    /** CoroutineScope(context). */
    @JvmStatic
    fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** scope.cancel(cause). */
    @JvmStatic
    fun h(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** CancellationException(message, cause). */
    @JvmStatic
    fun a(message: String, cause: Throwable?): CancellationException = kotlinx.coroutines.CancellationException(message, cause)

    /** scope.launch(context, start, block), in its compiled form (mask bit 1: no context, bit 2: no start). */
    @JvmStatic
    fun y(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        ) { block(this) }
}

/** job.invokeOnCompletion(handler). */
fun Job.l(handler: (Throwable?) -> Unit): DisposableHandle = invokeOnCompletion(handler)
