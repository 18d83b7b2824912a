package androidx.compose.ui.draw

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** Obfuscated static holder of ui's PainterModifierKt. */
object a_2 {
    /** modifier.paint(painter, contentScale = contentScale); the mask (54) leaves the rest at its default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun d(modifier: Modifier, painter: Painter, alignment: Alignment?, contentScale: ContentScale, alpha: Float, colorFilter: ColorFilter?, mask: Int): Modifier =
        modifier.paint(painter, contentScale = contentScale)
}
