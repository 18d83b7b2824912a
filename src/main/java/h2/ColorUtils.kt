package h2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Obfuscated static holder of androidx.compose.ui.graphics.ColorKt.toArgb. */
object ColorUtils {

    @JvmStatic
    fun toArgb(color: Color): Int = color.toArgb()
}
