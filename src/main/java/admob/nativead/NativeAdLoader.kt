package admob.nativead

import admob.AdMobProvider
import adconfig.AdUnitConfig
import android.content.Context

/*
 * Stand-in for the app's AdMob native-ad loader over the Google Mobile Ads SDK, which no registry
 * serves. It keeps the unit it was made for; it requests nothing and never holds an ad.
 */

/** The native ad of one AdMob unit, as [AdMobProvider.adLoaders] holds it. */
class NativeAdLoader(val context: Context, val config: AdUnitConfig, val provider: AdMobProvider)
