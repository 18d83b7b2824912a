package widget

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.views.FamilyAdIconView

/**
 * The slot of the family ad placement [code] (ads.AdConfigHolder): its ads flipping
 * (FamilyAdIconView) on [backgroundColor].
 */
@Composable
fun FrameLayoutHost(modifier: Modifier, code: String, backgroundColor: Color) {
    FamilyAdIconView(code, code, modifier.background(backgroundColor))
}
