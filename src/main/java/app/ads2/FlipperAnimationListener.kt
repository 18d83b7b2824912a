/*
 * Each time the flipper's slide-in animation ends, calls show() on the AdView at the displayed
 * child's index, but only while AdFlipper.showFirstOnLoad is true.
 */
package app.ads2

import android.view.animation.Animation
import android.widget.ViewFlipper

internal class FlipperAnimationListener(
    private val flipper: ViewFlipper,
    private val adFlipper: AdFlipper,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        val displayedChild = flipper.displayedChild
        if (adFlipper.showFirstOnLoad) {
            adFlipper.itemViews.getOrNull(displayedChild)?.show()
        }
    }

    override fun onAnimationRepeat(animation: Animation) = Unit

}
