package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.ContentScale

/** Holder of foundation-layout's Arrangement, as the compiled composables read it. */
object Arrangement2 {
    val top: Arrangement.Vertical = Arrangement.Top
    val start: Arrangement.Horizontal = Arrangement.Start
}

/** Holder of ContentScale.Companion's scales: an icon fitted to its box, a background stretched over it. */
object ContentScales {
    val iconScale: ContentScale = ContentScale.Fit
    val backgroundScale: ContentScale = ContentScale.FillBounds
}
