/*
 * Holds two anchor objects and a mode. When invoked with a c4.c_2 scope, it runs one fixed recipe
 * of t_2.w and l0_2.F0 calls, followed by c and b calls with c4.m values. FeedbackContent builds
 * it with mode 0 for its divider and mode 1 for its pager, and caches each instance until either
 * anchor changes. Every branch returns c0_2.a.
 */
package app.feedback2

import ct.c0_2
import app.ui.callbacks.l0_2
import app.util2.t_2

class ConstraintBlock(
    @JvmField val startAnchor: c4.d_2,
    @JvmField val endAnchor: c4.d_2,
    @JvmField val mode: Int,
) : st.k_2 {
    /**
     * Any mode other than 0 to 4 takes the else branch. Across all branches the last argument is 6
     * when the margin is 0f and 4 when it is nonzero, for example 32f with 4 in mode 2.
     */
    override fun invoke(objRef: Any?): Any? {
        when (mode) {
            0 -> {
                val constrainScope = objRef as c4.c_2
                t_2.w(constrainScope.e, startAnchor.d, 0f, 6)
                t_2.w(constrainScope.g, startAnchor.f, 0f, 6)
                l0_2.F0(constrainScope.d, endAnchor.e, 0f, 6)
                l0_2.F0(constrainScope.f, startAnchor.c, 0f, 6)
                // Mode 0 is the only branch that gives c4.m a value from w3.f_2(1) rather than a
                // string.
                val ratio = w3.f_2(1)
                constrainScope.c(c4.m(ratio, null))
                constrainScope.b(c4.m(null, "spread"))
                return c0_2.a
            }
            1 -> {
                val constrainScope = objRef as c4.c_2
                t_2.w(constrainScope.e, startAnchor.f, 0f, 6)
                t_2.w(constrainScope.g, endAnchor.d, 0f, 6)
                constrainScope.b(c4.m(null, "spread"))
                return c0_2.a
            }
            2 -> {
                val constrainScope = objRef as c4.c_2
                t_2.w(constrainScope.e, startAnchor.f, 0f, 6)
                t_2.w(constrainScope.g, endAnchor.d, 32f, 4)
                constrainScope.b(c4.m(null, "spread"))
                // Modes 2 and 5 also take anchors from the scope's own c, not only from the two
                // stored anchors.
                val parent = constrainScope.c
                l0_2.F0(constrainScope.d, parent.c, 0f, 6)
                l0_2.F0(constrainScope.f, parent.e, 0f, 6)
                return c0_2.a
            }
            3 -> {
                val constrainScope = objRef as c4.c_2
                l0_2.F0(constrainScope.d, startAnchor.c, 16f, 4)
                t_2.w(constrainScope.e, startAnchor.d, 14f, 4)
                l0_2.F0(constrainScope.f, endAnchor.c, 0f, 6)
                constrainScope.c(c4.m(null, "spread"))
                constrainScope.b(c4.m(null, "wrap"))
                return c0_2.a
            }
            4 -> {
                val constrainScope = objRef as c4.c_2
                l0_2.F0(constrainScope.d, startAnchor.c, 16f, 4)
                l0_2.F0(constrainScope.f, endAnchor.c, 0f, 6)
                t_2.w(constrainScope.g, startAnchor.f, 14f, 4)
                constrainScope.c(c4.m(null, "spread"))
                constrainScope.b(c4.m(null, "wrap"))
                return c0_2.a
            }
            else -> {
                val constrainScope = objRef as c4.c_2
                val parent = constrainScope.c
                t_2.w(constrainScope.e, parent.d, 18f, 4)
                t_2.w(constrainScope.g, startAnchor.d, 0f, 6)
                l0_2.F0(constrainScope.d, parent.c, 0f, 6)
                l0_2.F0(constrainScope.f, endAnchor.c, 4f, 4)
                constrainScope.c(c4.m(null, "spread"))
                return c0_2.a
            }
        }
    }
}
