/*
 * Creates an AdFlipperEffect for the owner, passing 1 when mode is 0 and 0 for any other mode.
 */
package app.compose.views

import app.ads2.AdFlipper
import o1.i0_2

class EffectInvoker(
    val owner: AdFlipper,
    val mode: Int,
) : Function1<i0_2, Any> {
    override fun invoke(scope: i0_2): Any {
        return when (mode) {
            0 -> AdFlipperEffect(owner, 1)
            else -> AdFlipperEffect(owner, 0)
        }
    }
}
