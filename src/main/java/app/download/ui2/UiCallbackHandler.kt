/*
 * Groups many small one-argument callbacks in one class, with kind, fixed at construction, picking
 * which body runs. Each body first casts its argument to the type it expects, so a wrong type, or
 * a null where a non-null type is cast, throws before any work. Most bodies return a Boolean, a
 * String or Unit.
 */
package app.download.ui2

import androidx.compose.ui.graphics.drawscope.DrawScope
import display.DisplayValue
import java.io.File
import tracking.EventReporter

class UiCallbackHandler(val kind: Int) : (Any?) -> Any? {

    // The extra argument is ignored; this form always builds variant 20.
    constructor(kind: Int, lazyState: m0.n_2) : this(20)

    override fun invoke(p1: Any?): Any? {
        // Kinds 1 and 2 both test for '-', 4 and 5 both test for ':', 3 tests for 'T' in either
        // case and 6 for an ASCII digit.
        when (kind) {
            0 -> {
                p1 as DisplayValue
                return p1.value.toString()
            }
            1 -> {
                p1 as Char
                return p1 == '-'
            }
            2 -> {
                p1 as Char
                return p1 == '-'
            }
            3 -> {
                p1 as Char
                return p1 == 'T' || p1 == 't'
            }
            4 -> {
                p1 as Char
                return p1 == ':'
            }
            5 -> {
                p1 as Char
                return p1 == ':'
            }
            6 -> {
                p1 as Char
                return p1 in '0'..'9'
            }
            7 -> {
                h3.t_2.d(p1 as h3.j_2, 0)
                return Unit
            }
            8 -> {
                p1 as Float
                // Halves the value, so 10.0f gives 5.0f.
                return p1 * 0.5f
            }
            9 -> {
                // Kinds 9, 12 and 16 to 18 return true for any argument of the right type.
                p1 as l1.c4_2
                return true
            }
            10 -> {
                h3.t_2.e(p1 as h3.j_2)
                return Unit
            }
            11 -> {
                p1 as h3.j_2
                p1.g(h3.r_2.w, Unit)
                return Unit
            }
            12 -> {
                p1 as l1.r0_2
                return true
            }
            13 -> {
                // Stores 6000 first, then makes calls in pairs that share a second value rising by
                // 90 from 90 to 360, the last at 6000.
                p1 as a0.t0_2
                p1.a = 6000
                p1.a(300, 90.0f).b = n1.s_2.a
                p1.a(1500, 90.0f)
                p1.a(1800, 180.0f)
                p1.a(3000, 180.0f)
                p1.a(3300, 270.0f)
                p1.a(4500, 270.0f)
                p1.a(4800, 360.0f)
                p1.a(6000, 360.0f)
                return Unit
            }
            14 -> {
                p1 as h3.j_2
                h3.r_2.l.a(p1, true)
                return Unit
            }
            15 -> {
                p1 as k3.k0_2
                return Unit
            }
            16 -> {
                p1 as File
                return true
            }
            17 -> {
                p1 as File
                return true
            }
            18 -> {
                p1 as File
                return true
            }
            19 -> {
                val list = p1 as List<*>
                // Expects at least two numbers; toInt truncates, so 2.9 becomes 2, and a shorter
                // list throws IndexOutOfBoundsException.
                return m0.u_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            20 -> {
                p1 as o0.t0_2
                return Unit
            }
            21 -> {
                p1 as h3.j_2
                return Unit
            }
            22 -> {
                p1 as h3.j_2
                return Unit
            }
            23 -> {
                val node = p1 as z2.i2_2?
                // No node of this type is a ParentSemanticsNode, so the cast always fails.
                if (node == null) {
                    throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
                }
                throw ClassCastException()
            }
            24 -> {
                val node = p1 as z2.i2_2?
                // No node of this type is a ParentSemanticsNode, so the cast always fails.
                if (node == null) {
                    throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
                }
                throw ClassCastException()
            }
            25 -> {
                val pair = p1 as Pair<*, *>
                // Pair("a", "b") gives "a:b" here and "a=b" in kind 26; a null part prints as
                // null.
                return "${pair.first as String?}:${pair.second as String?}"
            }
            26 -> {
                val pair = p1 as Pair<*, *>
                return "${pair.first as String?}=${pair.second as String?}"
            }
            27 -> {
                p1 as UByte
                // Renders the byte as two lowercase hex digits, so 10 gives 0a and 255 gives ff.
                return p1.toString(16).padStart(2, '0')
            }
            28 -> {
                p1 as String
                // Reports the string with a null second argument, then returns Unit.
                EventReporter.report(p1, null)
                return Unit
            }
            else -> {
                // Any kind outside 0 to 28, negative ones included, lands here and needs a
                // DrawScope.
                p1 as DrawScope
                return Unit
            }
        }
    }
}
