/*
 * Paints an Android Drawable through the Painter API, keeping its intrinsic size and an
 * invalidation tick in observable state. onRemembered attaches the lazily created callback, makes
 * the drawable visible and starts it if it animates. onForgotten and onAbandoned undo these steps
 * and detach the callback. Each onDraw reads the tick, so invalidations from the drawable cause
 * redraws. It then sizes the drawable's bounds to the draw area, or for AnimatedImageDrawable on
 * API 28 to 30 scales the canvas instead.
 */
package app.painter

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build

import app.download.state.DeferredProvider
import app.download.ui.DownloadUtils
import app.support2.roundFloatToInt
import app.support2.unsafeLazy

import drawing.DrawScope

import geometry.Size2

import graphics.CanvasAdapter
import graphics.ColorFilterHolder

import layout.LayoutDirection

import paint.Painter

import ranges.clamp

import state.PaintObserver
import state.observableStateOf

internal class DrawablePainter(
    val drawable: Drawable
) : Painter(), PaintObserver {

    // Read in onDraw, so bumping it from the drawable callback redraws the painter.
    val invalidateTick = observableStateOf(0)

    // Created on first access, which happens in onRemembered().
    private val callback: Lazy<Drawable.Callback> =
        unsafeLazy(DeferredProvider(this, 2))

    val size = observableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size2(
                DownloadUtils.packFloats(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
            )
        } else {
            Size2(9205357640488583168L)
        }
    )

    /**
     * Bounds are set here only when both intrinsic dimensions are known. Otherwise they stay unset
     * until onDraw sizes them to the draw area.
     */
    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Alpha is scaled from 0..1 to 0..255 and then clamped. For example, 1.2 gives 306, which
        // becomes 255.
        drawable.alpha = roundFloatToInt(alpha * 255).clamp(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilterHolder?): Boolean {
        drawable.colorFilter = colorFilter?.colorFilter
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        drawable.layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
    }

    override fun onRemembered() {
        callback.value.let {
            drawable.callback = it
            drawable.setVisible(true, true)
            if (drawable is Animatable)
                drawable.start()
        }
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun intrinsicSize() = size.value.packed

    override fun onDraw(drawScope: DrawScope) = drawScope.run {
        val canvas = context.canvasHolder.obtainCanvas()
        // The value is read only to make this draw depend on the tick; the result itself is
        // discarded.
        invalidateTick.value

        try {
            canvas.save()
            val sdk = Build.VERSION.SDK_INT
            // The scale factor is the draw size divided by the intrinsic size. For example, a
            // 200-wide area with a 100-wide drawable scales by 2.
            if (sdk >= 28 && sdk < 31 && drawable is AnimatedImageDrawable) {
                // On these API levels animated image drawables are scaled instead of resized.
                canvas.scale(
                    context.size().width / size.value.width,
                    context.size().height / size.value.height
                )
            } else {
                // Update the drawable's bounds to match the size of the draw area.
                drawable.setBounds(
                    0, 0,
                    roundFloatToInt(context.size().width),
                    roundFloatToInt(context.size().height)
                )
            }
            val c = CanvasAdapter.toCanvas(canvas)
            drawable.draw(c)
        } finally {
            // Restoring in finally keeps the scale from leaking into later drawing, even if draw
            // throws.
            canvas.restore()
        }
    }
}
