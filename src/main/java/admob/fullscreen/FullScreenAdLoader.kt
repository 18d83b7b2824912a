package admob.fullscreen

import admob.AdMobProvider
import adconfig.AdUnitConfig
import android.content.Context

/*
 * Stand-in for the app's AdMob full-screen ad loader (app-open, interstitial and reward ads over the
 * Google Mobile Ads SDK, which no registry serves). It keeps the unit and format it was made for; it
 * requests nothing and never holds an ad.
 */

/**
 * The full-screen ad of one AdMob unit, as [AdMobProvider.adLoaders] holds it. [format] is 0 for app-open,
 * 1 for interstitial and 2 for reward.
 */
class FullScreenAdLoader(
    val context: Context,
    val config: AdUnitConfig,
    val provider: AdMobProvider,
    val format: Int,
)
