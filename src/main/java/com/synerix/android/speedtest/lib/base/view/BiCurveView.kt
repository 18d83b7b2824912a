/*
 * Draws two stroked curves whose points map progress to x and value over duration to y. onDraw
 * fixes the vertical band from the first measured height. drawCurve then turns each side's pending
 * points into cubic segments, draws a flat baseline from the newest point to the right edge, and
 * merges dense drawn points; after a merge every point goes back to pending and the view
 * invalidates, so the next draw rebuilds the path. All per-curve state lives in the CurveSide enum
 * constants, which are single instances, so every BiCurveView shares the same lists, paths and
 * paints.
 */
package com.synerix.android.speedtest.lib.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import java.util.LinkedList
import kotlin.math.pow
import lanrimex.twitter.videoindir.savegif.twdown.R

class BiCurveView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0, 0) {

    private var topY = 0.0
    private var bottomY = 0.0
    private val baselinePaint: Paint

    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BiCurveView, 0, 0
        )
        // Because these colors are written into the shared enum constants, the colors of the most
        // recently constructed view apply to every instance.
        CurveSide.First.color = ta.getColor(R.styleable.BiCurveView_firstSideColor, Color.WHITE)
        CurveSide.Second.color =
            ta.getColor(R.styleable.BiCurveView_secondSideColor, Color.GRAY)
        val baselineColor =
            ta.getColor(R.styleable.BiCurveView_baselineColor, Color.BLACK)
        val baselineStrokeWidth = ta.getDimension(R.styleable.BiCurveView_baselineWidth, 1f)
        val firstSideStrokeWidth =
            ta.getDimension(R.styleable.BiCurveView_firstSideWidth, 2f)
        val secondSideStrokeWidth =
            ta.getDimension(R.styleable.BiCurveView_secondSideWidth, 2f)
        ta.recycle()
        configurePaint(CurveSide.First.paint, firstSideStrokeWidth, CurveSide.First.color)
        configurePaint(CurveSide.Second.paint, secondSideStrokeWidth, CurveSide.Second.color)
        baselinePaint = Paint().also {
            configurePaint(it, baselineStrokeWidth, baselineColor)
        }
    }

    /**
     * 大量密集的点会被合并，只取部分点绘制
     * @param side 曲线类型  [CurveSide.First]  or [CurveSide.Second]
     */
    private fun drawCurve(canvas: Canvas, side: CurveSide) {
        var baselineStartX = -1f
        var baselineY = -1f
        // Each segment also needs the point after its end, so the last three pending points wait
        // for more data; with five pending points, two segments are built.
        while (side.pendingPoints.size > 3) {
            val previousPoint = if (side.drawnPoints.isEmpty()) {
                0f to (height - topY).toFloat()
            } else side.drawnPoints.last().run {
                progress * width to computeY(this, side.duration)
            }
            val previousPointX = previousPoint.first
            val previousPointY = previousPoint.second
            val point = side.pendingPoints.removeAt(0)
            val point0Pixel = toPixelPoint(point, side.duration)
            val point0PixelX = point0Pixel.first
            val point0PixelY = point0Pixel.second
            val point1Pixel = toPixelPoint(side.pendingPoints[0], side.duration)
            val point1PixelX = point1Pixel.first
            val point1PixelY = point1Pixel.second
            val point2Pixel = toPixelPoint(side.pendingPoints[1], side.duration)
            val point2PixelX = point2Pixel.first
            val point2PixelY = point2Pixel.second
            // Control points follow the neighbouring points' slopes with a factor of 0.16: with
            // previous x 0, p0 10, p1 20 and p2 30, c0x = 10 + 0.16*20 = 13.2 and c1x = 20 -
            // 0.16*20 = 16.8.
            val c0x = (point1PixelX - previousPointX) * 0.16f + point0PixelX
            val c0y = (point1PixelY - previousPointY) * 0.16f + point0PixelY
            val c1x = point1PixelX - (point2PixelX - point0PixelX) * 0.16f
            val c1y = point1PixelY - (point2PixelY - point0PixelY) * 0.16f
            side.path.moveTo(point0PixelX, point0PixelY)
            side.path.cubicTo(c0x, c0y, c1x, c1y, point1PixelX, point1PixelY)

            side.drawnPoints.add(point)

            baselineStartX = point1PixelX.coerceAtMost(width.toFloat())
            baselineY = (if (point1PixelY < 1f) 1f else point1PixelY).coerceAtMost(height - 1f)
        }
        canvas.drawPath(side.path, side.paint)
        // The baseline appears only when this call added at least one segment and the side's
        // progress is below 1.
        if (baselineStartX >= 0 && side.progress < 1.0f) {
            canvas.drawLine(baselineStartX, baselineY, width.toFloat(), baselineY, baselinePaint)
        }

        //合并点
        var counter = 0
        // Each pass removes twelve points and advances processedCount by three, so the gap shrinks
        // by 15; a gap of 30 takes two passes and ends at 0.
        while (side.drawnPoints.size - side.processedCount >= 15) {
            val aggregation = 3
            for (i in 0 until aggregation) {
                val anchorIndex = side.processedCount + i + 1
                val anchor = side.drawnPoints[anchorIndex]
                for (divisor in 2..5) {
                    val p0 = side.drawnPoints.removeAt(anchorIndex)
                    // With weight 1/divisor this is a running mean: divisor 2 gives the new point
                    // half, divisor 3 gives it a third, and so on; value is truncated back to
                    // Long.
                    anchor.progress =
                        anchor.progress * (1f - 1.0f / divisor) + 1.0f / divisor * p0.progress
                    anchor.value =
                        (anchor.value * (1f - 1.0f / divisor) + p0.value * 1.0f / divisor).toLong()
                }
                counter++
            }
            side.processedCount += aggregation
        }
        // After any merge the path no longer matches the points, so the points return to pending
        // and a redraw rebuilds the path.
        if (counter > 0) {
            side.moveDrawnToPending()
            invalidate()
        }
    }

    private fun toPixelPoint(point: CurvePoint, totalDurationInNano: Long): Pair<Float, Float> {
        val x = width.toFloat() * point.progress.coerceAtMost(width.toFloat())
        val y = computeY(point, totalDurationInNano)
        return x to y
    }

    private fun computeY(point: CurvePoint, duration: Long): Float {
        fun f(percent: Float): Float {
            // f(0)=0 and f(1)=1 with an upward bend, e.g. f(0.5) ≈ 0.309, so low ratios sit nearer
            // the bottom.
            return 1f / 4f * (5f.pow(percent) - 1f)
        }
        val interpolator = ::f

        val r = (point.value * 1f / duration).let { value ->
            interpolator(value)
        }.let { value ->
            if (value < 0f) {
                // Negative ratios are clamped to 0, but ratios above 1 are not, so y can go above
                // topY.
                0f
            } else {
                value
            }
        }
        // Example with height 100: topY is 20 and bottomY is 80, so r 0 gives y 100 and r 1 gives
        // y 20.
        val h: Float = (1f - r) * bottomY.toFloat()
        return topY.toFloat() + h
    }

    private fun configurePaint(paint: Paint, width: Float, color: Int) {
        paint.run {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = width
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.color = color
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (height <= 0 || canvas == null) {
            return
        }
        // These are set only while zero, so they keep the first measured height even if the view
        // is resized later.
        if (topY == 0.0) {
            topY = height * 0.2
        }
        if (bottomY == 0.0) {
            bottomY = height * 0.8
        }
        drawCurve(canvas, CurveSide.First)
        drawCurve(canvas, CurveSide.Second)
    }

    enum class CurveSide(
        var color: Int = -1,
        val path: Path = Path(),
        val paint: Paint = Paint(),
        var sampleCount: Int = 0,
        var duration: Long = 0L,
        /**
         * 已处理点的数量， 这些可以移动到待绘制的池子里
         */
        var processedCount: Int = 0,
        var progress: Float = 0.0f,
        val pendingPoints: MutableList<CurvePoint> = LinkedList(),
        val drawnPoints: MutableList<CurvePoint> = LinkedList()
    ) {
        First(color = -1),
        Second(color = -1);

        fun moveDrawnToPending() {
            // Drawn points go in front so pending keeps the original order; rewind empties the
            // path for rebuilding.
            pendingPoints.addAll(0, drawnPoints.toList())
            drawnPoints.clear()
            path.rewind()
        }
    }

    data class CurvePoint(var progress: Float, var value: Long)
}
