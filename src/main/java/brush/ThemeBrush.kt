package brush

import androidx.compose.ui.graphics.Brush

/** The brush a themed screen paints its bar with. */
class ThemeBrush(val brush: Brush)
