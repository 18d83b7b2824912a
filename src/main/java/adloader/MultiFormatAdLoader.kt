package adloader

import adconfig.AdUnitConfig
import ads.provider.FallbackAdProvider
import android.content.Context

/*
 * Stand-in for the app's ad loader of the fallback network, one class for every format (its SDK is
 * not served by any registry). It keeps the unit and format it was made for; it requests nothing and
 * never holds an ad.
 */

/**
 * The ad of one fallback-network unit, as [FallbackAdProvider.ads] holds it. [format] is 0 for
 * app-open, 1 for interstitial, 2 for native and 3 for reward.
 */
class MultiFormatAdLoader(
    val context: Context,
    val config: AdUnitConfig,
    val provider: FallbackAdProvider,
    val format: Int,
)
