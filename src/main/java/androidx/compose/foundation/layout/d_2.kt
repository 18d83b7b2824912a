package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Obfuscated static holder of androidx.compose.foundation.layout.SizeKt modifiers (sizes in dp).
 */
object d_2 {

    /** modifier.size(size.dp). */
    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
}
