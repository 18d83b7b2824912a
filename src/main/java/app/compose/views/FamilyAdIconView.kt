package app.compose.views

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.adview.AdView
import app.ads2.AdFlipper
import app.ads3.AdConfigProvider
import app.darktheme.defaultSchemeProvider
import app.log.AnalyticsHolder
import app.state.SharedState

/**
 * The family (cross-promotion) ads of one remote-config type (App parses them into
 * FamilyAdManager.adAreas), flipping in a FrameLayout: an AdFlipper over one AdView per ad, which
 * hides the slot while the type has no ads and for a VIP user (SharedState.secondaryFlag). The
 * flipper's observers are dropped when the view leaves the composition. Each resume of the screen
 * (ads/family/DispatchLambda kind 9, out) reports the ad shown; after the first one it builds the
 * flipper again from the current ad list while SharedState.enabled.
 */
@Composable
fun FamilyAdIconView(type: String, species: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val container = remember { FrameLayout(context) }
    // The ads' name and call to action take the dark theme's page text colour; the light theme keeps the layout's.
    val colors = defaultSchemeProvider.current
    val textColor = if (colors.isDarkTheme) colors.mainText.toArgb() else null
    val currentTextColor by rememberUpdatedState(textColor)
    val flipper = remember(type) {
        AdFlipper(context, type, container, false) { AdView(context, type, species, it).apply { setTextColor(currentTextColor) } }
    }
    DisposableEffect(flipper) { onDispose { flipper.release() } }
    val firstResume = remember(flipper) { booleanArrayOf(true) }
    LifecycleResumeEffect(flipper) {
        AnalyticsHolder.instance.log(AdConfigProvider(16))
        flipper.showFirstOnLoad = true
        if (!firstResume[0] && SharedState.enabled) {
            flipper.refreshFlipper()
        } else {
            flipper.flipper?.let { flipper.itemViews.getOrNull(it.displayedChild)?.resume() }
        }
        firstResume[0] = false
        onPauseOrDispose {}
    }
    AndroidView({ container }, modifier) { flipper.itemViews.forEach { it.setTextColor(textColor) } }
}
