/*
 * A predicate that accepts every p_2 except instances of l, shared through instance.
 */
package app.ads

import app.ads.l
import app.ads.p_2

class NonLazyFilter : (p_2) -> Boolean {
    override fun invoke(element: p_2): Boolean = element !is l

    companion object {
        val instance = NonLazyFilter()
    }
}
