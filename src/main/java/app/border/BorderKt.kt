/*
 * Gives a static entry point for a border modifier built from a raw width and a packed colour.
 */
package app.border

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Holder of foundation's BorderKt: modifier.border(width, color (packed), shape). */
object BorderKt {
    /**
     * width is taken as dp. The Long holds the colour's packed bits, reinterpreted as the ULong
     * that Color takes.
     */
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(Dp(width), Color(color.toULong()), shape)
}
