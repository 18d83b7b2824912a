/*
 * Packs several callable bodies into one two-argument function class, chosen by kind. Kind 4 is
 * the one the secondary constructor builds. It treats its arguments as a pointer change and a
 * packed drag amount, and it updates an offset state. Every other kind treats its arguments as a
 * composer and an Int, then calls one fixed function with the four stored values cast to that
 * kind's types. A stored value of the wrong type for the chosen kind throws ClassCastException.
 */
package app.ui2

import app.dispatch.d5_2
import app.dispatch.t3

@Suppress("UNCHECKED_CAST")
class ContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    // accepted but not stored
    flags: Int,
    val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Fixes flags at 0 and kind at 4, so instances built this way always run the drag branch.
     */
    constructor(
        layoutDirection: w3.m,
        offset: o1.c1_2<Any?>,
        containerSize: o1.c1_2<Any?>,
        contentSize: o1.c1_2<Any?>,
    ) : this(layoutDirection, offset, containerSize, contentSize, 0, 4)

    override fun invoke(o: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                val composer = o as o1.n_2
                // The cast checks that the second argument is an Int; its value is not used.
                o2 as Int
                fy.a_2.j(
                    first as ActionItem, second as m2.b_2,
                    third as () -> Unit, fourth as () -> Unit,
                    composer, o1.b_2.A(7)
                )
            }
            1 -> {
                val composer = o as o1.n_2
                o2 as Int
                hh.a_2.a(first as mh.j_2, second as bd.a_2, third as pf.b_2, fourth as w1.b_2, composer, o1.b_2.A(9))
            }
            2 -> {
                val composer = o as o1.n_2
                o2 as Int
                l1.w0_2.b(first as l1.x_2, second as t3, third as d5_2, fourth as w1.b_2, composer, o1.b_2.A(3457))
            }
            3 -> {
                val composer = o as o1.n_2
                o2 as Int
                val header = third as o0.i0_2
                val menuState = fourth as o0.y_2
                o0.b0_2.a(first as zt.q_2, second as a2.r_2, header, menuState, composer, o1.b_2.A(1))
            }
            4 -> {
                val change = o as t2.r_2
                val dragAmount = o2 as g2.b_2
                change.a()
                val isRtl = (first as w3.m) == w3.m.Rtl
                // The drag amount packs x in its high 32 bits and y in its low 32 bits. Under Rtl
                // the x part is negated.
                val dragX = Float.fromBits((dragAmount.a shr 32).toInt())
                val x = if (isRtl) -dragX else dragX
                val y = Float.fromBits((dragAmount.a and 0xffffffffL).toInt())
                val offset = second as o1.c1_2<Any?>
                val current = (offset.value as g2.b_2).a
                // The low half is masked because toLong sign-extends. For example, y = -1.0f has
                // raw bits 0xBF800000, which without the mask would widen to 0xFFFFFFFFBF800000
                // and fill the x half with ones.
                val moved = g2.b_2.f(current, (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32))
                val containerSize = third as o1.c1_2<Any?>
                val containerWidth = (a.a_2.e(containerSize) shr 32).toInt()
                val contentSize = fourth as o1.c1_2<Any?>
                // Each limit is the container size minus the content size on that axis. For
                // example, a width of 1080 and a content width of 200 give maxX 880. Each moved
                // coordinate then goes through zt.h0_2.n with 0 and that limit.
                val maxX = (containerWidth - (a.a_2.f(contentSize) shr 32).toInt()).toFloat()
                val maxY = (((containerSize.value as w3.l).a and 0xffffffffL).toInt() -
                        ((contentSize.value as w3.l).a and 0xffffffffL).toInt()).toFloat()
                val offsetX = zt.h0_2.n(Float.fromBits((moved shr 32).toInt()), 0.0f, maxX)
                val offsetY = zt.h0_2.n(Float.fromBits((moved and 0xffffffffL).toInt()), 0.0f, maxY)
                offset.value = g2.b_2(
                    (offsetY.toRawBits().toLong() and 0xffffffffL) or (offsetX.toRawBits().toLong() shl 32)
                )
            }
            5 -> {
                val composer = o as o1.n_2
                o2 as Int
                val insets = first as a2.r_2
                val url = second as String
                val error = third as String
                val retry = fourth as (Any?) -> Unit
                ux.l.G(insets, url, error, retry, composer, o1.b_2.A(3073))
            }
            else -> {
                val composer = o as o1.n_2
                o2 as Int
                val icon = third as za.a_2
                val actions = fourth as ArrayList<*>
                n7.q_2.g(first as a2.r_2, second as (Any?) -> Unit, icon, actions, composer, o1.b_2.A(1))
            }
        }
    }
}
