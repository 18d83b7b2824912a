package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

/** Obfuscated static holder of ui's OnGloballyPositionedModifierKt. */
object a_2 {
    /** modifier.onGloballyPositioned(onPositioned). */
    @JvmStatic
    fun d(modifier: Modifier, onPositioned: (LayoutCoordinates) -> Unit): Modifier = modifier.onGloballyPositioned(onPositioned)
}
