/*
 * Draws a page-load bar: an inner view whose width follows the load fraction, holding a 96dp
 * drawable that a looping ValueAnimator drives through ProgressUpdateListener. setProgress takes a
 * 0 to 100 value, shows the bar and restarts the loop when it was hidden, and at 100 or more posts
 * a ProgressRunnable after 600 ms. The loop runs while attached and below full progress, and is
 * cancelled on detach.
 */
package lanrimex.twitter.videoindir.savegif.twdown.home

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import browser.ProgressRunnable
import browser.ProgressUpdateListener
import lanrimex.twitter.videoindir.savegif.twdown.R

class WebProgressBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var progressView: FrameLayout? = null
    var progressRate = 0f
    var animView: View? = null
    var animWidth: Int
    private var animator: ValueAnimator? = null

    init {
        progressView = FrameLayout(context)
        progressView!!.layoutParams = ViewGroup.LayoutParams(-1, -1)
        progressView!!.setBackgroundColor(-3336229)
        addView(progressView)

        animView = FrameLayout(context)
        // 96dp converted to pixels; at a density of 2.0 this is 192 px.
        animWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            96.0f,
            context.resources.displayMetrics
        ).toInt()
        animView!!.layoutParams = ViewGroup.LayoutParams(animWidth, -1)
        animView!!.setBackgroundResource(R.drawable.ic_progress_roll)
        progressView!!.addView(animView)
    }

    fun runLoopAnimation() {
        // Cancelling first keeps a single animator running when this is called again.
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        // At full progress no new loop starts.
        if (progressRate < 1.0f) {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator!!.apply {
                duration = 1500L
                interpolator = LinearInterpolator()
                addUpdateListener(ProgressUpdateListener(this@WebProgressBar))
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runLoopAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    fun setProgress(progress: Int) {
        // Example: 40 becomes 0.4f.
        setProgress(progress * 1.0f / 100)
        if (progress < 100 && visibility == View.GONE) {
            visibility = View.VISIBLE
            runLoopAnimation()
        }
        if (progress >= 100) {
            postDelayed(ProgressRunnable(progress, this), 600L)
        }
    }

    private fun setProgress(progressRate: Float) {
        this.progressRate = progressRate
        progressView?.let {
            val layoutParams = it.layoutParams
            // Width is the fraction of this view's current width, so 0.4 of 1000 px gives 400 px;
            // before layout the width is 0, so the bar stays empty.
            layoutParams?.let { params ->
                params.width = (width * this.progressRate).toInt()
                it.layoutParams = params
            }
        }
    }
}
