package theme

import androidx.compose.ui.graphics.Color

/** Background of the duration and media type tags on thumbnails. */
val MediaTypeTagBackground = Color(0x99000000)

/** Background of the "saved" badge. */
val SavedTagBackground = Color(0xFF4CAF50)
