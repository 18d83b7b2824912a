/*
 * Holds a stateless block that ties scope fields e, g and f to the matching fields of the scope's
 * own c with zero margins, then sets both c and b to "wrap".
 */
package app.feedback2

import ct.c0_2
import app.ui.callbacks.l0_2
import app.util2.t_2

class WrapConstraintBlock : st.k_2 {
    override fun invoke(objRef: Any?): Any? {
        val constrainScope = objRef as c4.c_2
        val parent = constrainScope.c
        t_2.w(constrainScope.e, parent.d, 0f, 6)
        t_2.w(constrainScope.g, parent.f, 0f, 6)
        l0_2.F0(constrainScope.f, parent.e, 0f, 6)
        constrainScope.c(c4.m(null, "wrap"))
        constrainScope.b(c4.m(null, "wrap"))
        return c0_2.a
    }

    companion object {
        /**
         * FeedbackContent stores this single instance once, with no key, because it holds no
         * inputs.
         */
        @JvmField
        val INSTANCE = WrapConstraintBlock()
    }
}
