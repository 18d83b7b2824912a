package app.ads.admob

import admob.AdMobProvider
import adconfig.AdType
import adconfig.AdUnitConfig
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.AdProviderRegistry
import app.ads.bootstrap.AdBootstrap
import app.ads3.AdConfigProvider
import loader.AdFormat
import slot.AdSlotConfig

/**
 * The banner of a screen's placement (BannerHome, NativeHistory, BannerPlayer...): an AdMob banner
 * of the native unit of the built-in table (AdConfigProvider 3), the screen's width, shown where the
 * placement's gates let it (AdBootstrap.matches: not for VIP users, only where the show config has
 * it on); with no fill the slot stays empty. Once the platform's ad manager is registered, the banner
 * is that platform's (its createAd): AdMob's of that unit, TopOn's and TradPlus's asked for under the
 * placement's name (no unit of theirs is in the source).
 */
@Composable
fun PlacementBanner(placement: String, modifier: Modifier = Modifier) {
    val blocked = remember(placement) { AdBootstrap.matches(AdBootstrap.config(), placement, false, true) }
    if (blocked) return
    @Suppress("UNCHECKED_CAST")
    val unit = remember {
        (AdConfigProvider(3).invoke() as Map<String, AdUnitConfig>).values.firstOrNull { it.adType == AdType.Native && it.enabled }
    } ?: return
    var filled by remember { mutableStateOf(true) }
    if (!filled) return
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            val slot = AdSlotConfig(AdFormat.BANNER, context.resources.displayMetrics.widthPixels)
            val platform = AdProviderRegistry.platform
            (platform?.createAd(if (platform is AdMobProvider) unit.unitId else placement, slot) ?: AdMobBannerAd(unit.unitId, slot))
                .load(context) { loaded -> filled = loaded }
        },
    )
}
