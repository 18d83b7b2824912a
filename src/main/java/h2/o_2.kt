package h2

import androidx.compose.ui.graphics.Color

/**
 * Obfuscated static holder of androidx.compose.ui.graphics.ColorKt functions, returning packed
 * Color values (the compiled form of Color).
 */
object o_2 {

    /** Color(argb: Long). */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}
