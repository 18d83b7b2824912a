package h2

import androidx.compose.ui.graphics.Color

/**
 * Obfuscated static holder of androidx.compose.ui.graphics.Color.Companion's colours, as packed
 * Color values (the compiled form of Color).
 */
object s_2 {

    /** Color.White. */
    @JvmField
    val c: Long = Color.White.value.toLong()
}
