package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Obfuscated static holder of androidx.compose.foundation.layout.PaddingKt modifiers (dp values,
 * with the compiled default mask: a set bit leaves that argument at its default, 0.dp).
 */
object a_2 {

    /** modifier.padding(start, top, end, bottom); mask bits 1, 2, 4, 8 default start, top, end, bottom. */
    @JvmStatic
    fun p(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0f.dp() else start.dp(),
            top = if (mask and 2 != 0) 0f.dp() else top.dp(),
            end = if (mask and 4 != 0) 0f.dp() else end.dp(),
            bottom = if (mask and 8 != 0) 0f.dp() else bottom.dp(),
        )

    /** modifier.padding(horizontal, vertical); mask bits 1, 2 default horizontal, vertical. */
    @JvmStatic
    fun n(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0f.dp() else horizontal.dp(),
            vertical = if (mask and 2 != 0) 0f.dp() else vertical.dp(),
        )

    /** modifier.padding(horizontal, vertical), both given. */
    @JvmStatic
    fun m(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp(), vertical = vertical.dp())

    /** modifier.padding(all). */
    @JvmStatic
    fun l(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp())

    /** modifier.aspectRatio(ratio) (AspectRatioKt). */
    @JvmStatic
    fun d(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

    private fun Float.dp(): Dp = Dp(this)
}
