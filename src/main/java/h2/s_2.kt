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

    /** Color.Black. */
    @JvmField
    val b: Long = Color.Black.value.toLong()

    /** Color.Transparent. */
    @JvmField
    val f: Long = Color.Transparent.value.toLong()
}
