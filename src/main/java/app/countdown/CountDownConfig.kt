package app.countdown

import h2.s_2

/**
 * Plain value holder; equality and copy cover all seven fields.
 */
data class CountDownConfig(
    val textSize: Int,
    val containerSize: Int,
    val textColor: s_2,
    val textPadding: Int,
    val bgColors: List<Any>,
    val bgColorDirection: String,
    val bgCornerShape: Int,
)
