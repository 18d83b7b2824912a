package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** Obfuscated static holder of ui-graphics' GraphicsLayerModifierKt. */
object a_2 {
    /** modifier.graphicsLayer(alpha = alpha), the compiled default form whose mask leaves all else at its default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun c(modifier: Modifier, unused: Float, alpha: Float, shape: Shape?, mask: Int): Modifier = modifier.graphicsLayer(alpha = alpha)
}
