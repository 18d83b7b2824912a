package app.ui

import app.entitlement.EntitlementAdjuster
import app.entitlement.EntitlementRule
import kotlin.jvm.internal.Ref

/**
 * Deferred work of EntitlementAdjuster, chosen by [kind]:
 * 3 -> the log text of one adjustment (a: the bean before the rules, b: a holder of the result);
 * 4 -> the rules in force (a: the adjuster, b: the rules it was given; none given means its defaults).
 */
class DeferredTask<T>(private val kind: Int, private val a: Any?, private val b: Any?) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        3 -> "EntitlementAdjuster: $a -> ${(b as Ref.ObjectRef<*>).element}"
        4 -> (b as List<EntitlementRule>).ifEmpty { (a as EntitlementAdjuster).defaultRules }
        else -> throw IllegalArgumentException("DeferredTask kind $kind")
    } as T
}
