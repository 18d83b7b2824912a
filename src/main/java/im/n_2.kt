package im

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Obfuscated static holder (functions of several libraries merged by the build).
 */
object n_2 {

    /** modifier.border(width.dp, color, shape) (BorderKt), the colour packed in a Long. */
    @JvmStatic
    fun C(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(Dp(width), Color(color.toULong()), shape)
}
