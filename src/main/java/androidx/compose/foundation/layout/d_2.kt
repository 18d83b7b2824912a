package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Obfuscated static holder of androidx.compose.foundation.layout.SizeKt modifiers (sizes in dp).
 */
object d_2 {

    /** Modifier.fillMaxSize() (SizeKt.FillWholeMaxSize). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** modifier.size(size.dp). */
    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    /** modifier.size(size) (the same, called with a Dp). */
    @JvmStatic
    fun j(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

    /** modifier.size(width, height). */
    @JvmStatic
    fun k(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

    /**
     * modifier.sizeIn(minWidth, minHeight, maxWidth, maxHeight) given only minWidth; mask bits 2-8
     * leave the others unspecified (NaN is Dp.Unspecified).
     */
    @JvmStatic
    fun a(modifier: Modifier, minWidth: Float, mask: Int): Modifier = modifier.sizeIn(minWidth = Dp(minWidth))

    /** modifier.sizeIn(minWidth, maxWidth) (the dialog box's width bounds); mask leaves the heights unspecified. */
    @JvmStatic
    fun m(modifier: Modifier, minWidth: Float, maxWidth: Float, unused: Float, mask: Int): Modifier =
        modifier.sizeIn(minWidth = Dp(minWidth), maxWidth = Dp(maxWidth))

    /** modifier.fillMaxWidth(fraction). */
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** modifier.height(height.dp). */
    @JvmStatic
    fun d(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    /** modifier.heightIn(min, max); mask bits 1, 2 leave min, max unspecified. */
    @JvmStatic
    fun f(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier = modifier.heightIn(
        min = if (mask and 1 != 0) Dp.Unspecified else Dp(min),
        max = if (mask and 2 != 0) Dp.Unspecified else Dp(max),
    )

    /** modifier.wrapContentHeight() (content centred vertically). */
    @JvmStatic
    fun p(modifier: Modifier): Modifier = modifier.wrapContentHeight()

    /** modifier.width(width.dp). */
    @JvmStatic
    fun n(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
}
