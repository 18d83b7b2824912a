/*
 * Immutable value holder for a countdown's text size, color, padding, container size and
 * background styling.
 */
package app.countdown

import androidx.compose.ui.graphics.Color

data class CountDownConfig(
    val textSize: Int,
    val containerSize: Int,
    val textColor: Color,
    val textPadding: Int,
    val bgColors: List<Any>,
    val bgColorDirection: String,
    val bgCornerShape: Int,
)
