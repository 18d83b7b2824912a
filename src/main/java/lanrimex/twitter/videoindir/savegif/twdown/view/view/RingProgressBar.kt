/*
 * Circular progress indicator that draws a translucent disc, a full track ring, and an arc
 * clockwise from the top proportional to progress, with the percentage as centered text.
 * setProgress stores a target; onDraw then moves the shown value one unit toward it and requests
 * another draw 10 ms later, until the two match. Colors, stroke width and text size come from the
 * RING_PROGRESS_BAR attributes, falling back to white, colorAccent, 10 dp and 20 dp.
 */
package lanrimex.twitter.videoindir.savegif.twdown.view.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import styleable.ViewAttrs
import lanrimex.twitter.videoindir.savegif.twdown.R

class RingProgressBar(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    private var trackColor = ContextCompat.getColor(context, android.R.color.white)
    private var progressColor = ContextCompat.getColor(context, R.color.colorAccent)
    private var strokeWidth: Int
    private var textSize: Int
    private var textColor: Int
    private var fillColor = 0x66000000
    /**
     * targetProgress is what callers asked for; displayedProgress is what is drawn and chases it
     * one unit per frame.
     */
    private var targetProgress = 0
    private var displayedProgress = 0
    private val textBounds = Rect()
    private val arcBounds = RectF()
    private val paint: Paint

    init {
        strokeWidth = 10
        textSize = 20
        textColor = ContextCompat.getColor(context, android.R.color.white)
        val typedArray = context.obtainStyledAttributes(attrs, ViewAttrs.RING_PROGRESS_BAR)
        trackColor = typedArray.getColor(0, trackColor)
        progressColor = typedArray.getColor(1, progressColor)
        // The fallback turns 10 dp into rounded pixels, e.g. density 2.75 gives 27.5 + 0.5 = 28
        // px.
        strokeWidth = typedArray.getDimension(
            2, (context.resources.displayMetrics.density * 10f + 0.5f).toInt().toFloat()
        ).toInt()
        textSize = typedArray.getDimension(
            4, (context.resources.displayMetrics.density * 20f + 0.5f).toInt().toFloat()
        ).toInt()
        textColor = typedArray.getColor(3, textColor)
        typedArray.recycle()
        paint = Paint()
        paint.isAntiAlias = true
    }

    fun setProgress(progress: Int, animation: Boolean) {
        targetProgress = progress
        // An animated increase takes only one step here and onDraw finishes the climb; a decrease
        // or a non-animated call jumps straight to the value. For example, 40 to 45 animated shows
        // 41 first, then 42 to 45 on later frames.
        if (animation && progress > displayedProgress) {
            displayedProgress++
        } else {
            displayedProgress = progress
        }
        // postInvalidate allows this to be called from a non-UI thread.
        postInvalidate()
    }

    val progress: Int
        get() = targetProgress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = (width / 2).toFloat()
        val centerY = (width / 2).toFloat()
        // The radius runs along the middle of the stroke so the ring fits in the width; the disc
        // is half a stroke smaller and ends at the ring's inner edge.
        val radius = (width / 2 - strokeWidth / 2).toFloat()
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        paint.strokeWidth = 0f
        canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2f, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = trackColor
        canvas.drawCircle(centerX, centerY, radius, paint)
        // Inset by half a stroke on every side so the arc lies exactly on the track ring.
        arcBounds[(strokeWidth / 2).toFloat(), (strokeWidth / 2).toFloat(), (width - strokeWidth / 2).toFloat()] =
            (width - strokeWidth / 2).toFloat()
        paint.color = progressColor
        // A 270° start is the top, and the sweep uses integer math, e.g. 33 gives 33 * 360 / 100 =
        // 118°.
        canvas.drawArc(
            arcBounds,
            270f,
            (displayedProgress * 360 / 100).toFloat(),
            false,
            paint
        )
        val text = (displayedProgress * 100 / 100).toString() + "%"
        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.textSize = textSize.toFloat()
        paint.strokeWidth = 0f
        textBounds[0, 0, 0] = 0
        paint.getTextBounds(text, 0, text.length, textBounds)
        // x centres the measured text width, and the baseline sits half of ascent plus descent
        // below the middle, which centres the glyphs vertically.
        canvas.drawText(
            text, (width / 2 - textBounds.width() / 2).toFloat(),
            height / 2 - (paint.descent() + paint.ascent()) / 2, paint
        )
        // Step the displayed value one unit towards the target per frame
        if (displayedProgress != targetProgress) {
            displayedProgress += if (displayedProgress < targetProgress) 1 else -1
            // At 10 ms per unit plus drawing time, a change of 50 takes at least half a second to
            // show.
            postInvalidateDelayed(10)
        }
    }
}
