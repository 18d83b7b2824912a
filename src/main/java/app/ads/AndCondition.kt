/*
 * Combines two r_2 conditions so that both must accept. It folds their elements in order, first
 * then second, and prints them inside brackets.
 */
package app.ads

import app.ads.p_2
import app.ads.r_2

class AndCondition(val first: r_2, val second: r_2) : r_2 {
    /**
     * Short-circuits, so second is never queried when first rejects.
     */
    override fun a(k: (p_2) -> Boolean): Boolean = first.a(k) && second.a(k)

    override fun <R> c(initial: R, operation: (R, p_2) -> R): R = second.c(
        first.c(
            initial,
            operation,
        ),
        operation,
    )

    override fun equals(other: Any?): Boolean =
        other is AndCondition && first == other.first && second == other.second

    override fun hashCode(): Int {
        val firstHash = first.hashCode()
        // The hash multiplies second by 31 and adds first, so swapping the two gives a different
        // hash.
        return second.hashCode() * 31 + firstHash
    }

    override fun toString(): String = "[${c("", JoinStrings.joiner)}]"
}
