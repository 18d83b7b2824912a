package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Holder of ui-graphics' ColorKt and RectangleShapeKt (colours packed as Color's value). */
object ColorUtils {
    fun color(argb: Long): Long = Color(argb).value.toLong()

    val rectangleShape: Shape = RectangleShape
}

/** Holder of Color helpers and the colours the compiled composables draw with (packed). */
object Colors {
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color.White: the check box ring and the progress over a thumbnail. */
    val neutralColor: Long = h2.s_2.c

    /** Color.Black: the ring of a highlighted check box on a light theme. */
    val emphasisColor: Long = h2.s_2.b
}
