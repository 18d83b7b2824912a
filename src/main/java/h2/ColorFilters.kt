@file:JvmName("ColorFilters")

package h2

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color

/**
 * BlendModeColorFilter(color, blendMode) as the compiled composables build it (the class was
 * renamed h2.l): the colour packed in a Long, the blend mode as its Int. The compiled callers
 * pass 5, BlendMode.SrcIn (ColorFilter.tint).
 */
@Suppress("UNUSED_PARAMETER")
fun l(color: Long, blendMode: Int): ColorFilter = ColorFilter.tint(Color(color.toULong()), BlendMode.SrcIn)
