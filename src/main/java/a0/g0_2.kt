/*
 * Builds a k2_2 from a's result for each placeable together with b and c; equality compares a and
 * c by equals but b by identity.
 */
package a0

class g0_2(
    @JvmField val a: y_2,
    @JvmField val b: a1_2,
    @JvmField val c: Long,
) : m {

    override fun a(placeable: e2_2): f2_2 =
        k2_2(
            a.a(placeable),
            b,
            c
        )

    override fun equals(other: Any?) =
        other is g0_2 &&
                other.a == a &&
                other.b === b &&
                other.c == c

    override fun hashCode() = (31 * a.hashCode() + b.hashCode()).let {
        31 * it + c.hashCode()
    }
}
