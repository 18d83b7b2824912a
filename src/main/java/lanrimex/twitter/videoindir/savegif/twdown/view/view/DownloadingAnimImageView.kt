/*
 * Image view with a ready-made bobbing animation that moves it up and down along translationY
 * between minus and plus the shake_distance dimension.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import lanrimex.twitter.videoindir.savegif.twdown.R

class DownloadingAnimImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    val animator: ObjectAnimator

    init {
        val shakeDistance = resources.getDimension(R.dimen.shake_distance)

        // Each 300 ms leg runs linearly, and repeatCount -1 with REVERSE keeps it swinging until
        // cancelled; it is only built here, so callers must start it.
        animator = ObjectAnimator.ofFloat(this, "translationY", -shakeDistance, shakeDistance)
            .setDuration(300)
            .apply {
                repeatCount = -1
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
            }
    }
}
