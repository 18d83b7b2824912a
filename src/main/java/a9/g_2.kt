package a9

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/**
 * Obfuscated static holder (functions of several libraries merged by the build).
 */
object g_2 {

    /** modifier.clip(shape) (ClipKt). */
    @JvmStatic
    fun B(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
