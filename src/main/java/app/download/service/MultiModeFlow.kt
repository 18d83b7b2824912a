package app.download.service

import app.promo.banner.g1_2
import app.startup2.CombineTransform
import app.ui.layout.TransformCollector
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.u_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal
import pw.c1_2
import pw.g_2
import pw.s_2

class MultiModeFlow(
    private val source: Any?,
    private val kind: Int
) : Flow<Any?> {

    /**
     * Fixes kind to 4, so a plain lambda becomes the body of the flow.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 4)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The expected type of source depends on kind; a mismatched pair throws ClassCastException
        // when collected.
        when (kind) {
            0 -> (source as SwitchFlow).collect(TransformCollector<Any?>(collector, 11))
            1 -> (source as s_2).collect(TransformCollector<Any?>(collector, 22))
            // Emits source as a single value.
            2 -> collector.emit(source as c1_2)
            3 -> {
                val slot = u_2()
                // A new token per collect, so each collection only swallows its own abort.
                val token = Any()
                // The collector aborts with this token once it has what it needs
                try {
                    (source as SwitchFlow).collect(
                        g_2(slot, collector, token)
                    )
                } catch (ex: AbortFlowException) {
                    // An abort owned by another flow keeps propagating; only this one ends
                    // collection normally.
                    if (ex.owner !== token) throw ex
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val block = source as suspend FlowCollector<Any?>.() -> Unit
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    safeCollector.block()
                } finally {
                    // Runs in finally so the intercepted continuation is released even when block
                    // throws.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val flows = source as Array<Flow<Any?>>
                collector.combineInternal(
                    flows,
                    g1_2(flows, 20),
                    CombineTransform(3, null)
                )
            }
        }
    }
}
