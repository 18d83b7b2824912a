package app.ui

import app.entitlement.EntitlementAdjuster
import app.entitlement.EntitlementRule
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Deferred work of EntitlementAdjuster and of the player's progress slider, chosen by [kind]:
 * 3 -> the log text of one adjustment (a: the bean before the rules, b: a holder of the result);
 * 4 -> the rules in force (a: the adjuster, b: the rules it was given; none given means its defaults);
 * 11 -> the end of a drag on the player's progress slider (a: its onValueChangeFinished, b: its dragging
 * state, which turns false first).
 */
class DeferredTask<T>(private val kind: Int, private val a: Any?, private val b: Any?) : () -> T {
    /** Kind 11's form: [a] gives the task its result type. */
    constructor(kind: Int, a: () -> T, b: MutableState<Any?>) : this(kind, a as Any?, b)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        3 -> "EntitlementAdjuster: $a -> ${(b as Ref.ObjectRef<*>).element}"
        4 -> (b as List<EntitlementRule>).ifEmpty { (a as EntitlementAdjuster).defaultRules }
        11 -> {
            (b as MutableState<Any?>).value = false
            (a as () -> T).invoke()
        }
        else -> throw IllegalArgumentException("DeferredTask kind $kind")
    } as T
}
