package app.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Holder of foundation's RoundedCornerShapeKt. */
object RoundedCorners {
    fun rounded(radius: Float): Shape = RoundedCornerShape(Dp(radius))

    val circle: Shape = CircleShape
}
