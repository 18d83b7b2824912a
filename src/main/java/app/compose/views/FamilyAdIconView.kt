package app.compose.views

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.adview.AdView
import app.ads2.AdFlipper

/**
 * The family (cross-promotion) ads of one remote-config type (App parses them into
 * FamilyAdManager.adAreas), flipping in a FrameLayout: an AdFlipper over one AdView per ad, which
 * hides the slot while the type has no ads and for a VIP user (SharedState.secondaryFlag). The
 * flipper's observers are dropped when the view leaves the composition.
 */
@Composable
fun FamilyAdIconView(type: String, species: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val container = remember { FrameLayout(context) }
    val flipper = remember(type) { AdFlipper(context, type, container, true) { AdView(context, type, species, it) } }
    DisposableEffect(flipper) { onDispose { flipper.release() } }
    AndroidView({ container }, modifier)
}
