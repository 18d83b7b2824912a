/*
 * Turns the animated offset into a layout or drawing effect, where kind picks the effect. Kind 0
 * gives a horizontal offset from the rounded value, and any kind other than 0, 1 or 2 gives a
 * vertical offset from the truncated value. Kind 1 sets a horizontal scale from DrawUtils sizes,
 * and kind 2 uses the value as alpha.
 */
package app.slider.range

import app.dispatch.DrawUtils
import app.graphics.GraphicsLayerScope
import app.support2.roundFloatToInt
import app.ui.Animatable2
import app.unit.Density
import app.unit.DpOffset

internal class ShiftLambda(private val animatable: Animatable2<Float, *>, private val kind: Int) :
    Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                p1 as Density
                // x goes into the high 32 bits, y into the low 32 bits
                val offset =
                    (roundFloatToInt(animatable.getValue().toFloat()).toLong() shl 32) or (0.toLong() and 0xffffffffL)
                return DpOffset(offset)
            }

            1 -> {
                val `$this$graphicsLayer` = p1 as GraphicsLayerScope
                val overscroll = animatable.getValue().toFloat()
                val x = DrawUtils.contentWidth(`$this$graphicsLayer`, overscroll)
                val y = DrawUtils.contentHeight(`$this$graphicsLayer`, overscroll)
                // A zero height leaves scaleX at 1 instead of dividing by zero.
                `$this$graphicsLayer`.scaleX = if (y == 0f) 1f else x / y
                `$this$graphicsLayer`.transformOrigin = DrawUtils.centerOrigin
                return Unit
            }

            2 -> {
                val `$this$graphicsLayer` = p1 as GraphicsLayerScope
                `$this$graphicsLayer`.alpha = animatable.getValue().toFloat()
                return Unit
            }

            else -> {
                p1 as Density
                // x goes into the high 32 bits, y into the low 32 bits
                val offset =
                    (0.toLong() shl 32) or (animatable.getValue().toFloat().toInt().toLong() and 0xffffffffL)
                return DpOffset(offset)
            }
        }
    }
}
