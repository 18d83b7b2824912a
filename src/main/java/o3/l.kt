package o3

import androidx.compose.ui.text.font.FontWeight

/**
 * Obfuscated static holder of androidx.compose.ui.text.font.FontWeight's weights (the Material
 * typography's defaults name g Light, h Normal, i Medium).
 */
object l {
    /** FontWeight.Medium. */
    @JvmField
    val i: FontWeight = FontWeight.Medium
}
