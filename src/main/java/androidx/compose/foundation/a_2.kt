package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Obfuscated static holder of androidx.compose.foundation modifiers (BackgroundKt, ClickableKt).
 */
object a_2 {

    /** modifier.background(color, shape); the colour is a packed Color value. */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** Modifier.combinedClickable(onLongClick, onClick). */
    @JvmStatic
    fun h(onClick: () -> Unit, onLongClick: () -> Unit): Modifier =
        Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)
}
