/*
 * Mode 1 returns whether a View's id equals targetId; modes 0 and any other value return
 * b1(targetId) called on an f2.w_2.
 */
package app.promo.banner

import android.view.View

class ChildFilter(val targetId: Int, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> (value as f2.w_2).b1(targetId)
        1 -> (value as View).id == targetId
        else -> (value as f2.w_2).b1(targetId)
    }
}
