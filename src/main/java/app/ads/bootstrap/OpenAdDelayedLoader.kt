/*
 * After a 100 ms delay, shows the open interstitial from the first source that reports an ad; an
 * empty key shows nothing.
 */
package app.ads.bootstrap

import kotlinx.coroutines.delay

object OpenAdDelayedLoader {

    suspend fun load() {
        delay(100)
        AdSources.sourceKeys().firstOrNull { AdSources.hasAd(it) }?.takeIf { it.isNotEmpty() }?.let { key ->
            AdSources.findAd(key, "OpenInterstitialAd")?.showAd("OpenInterstitialAd")
        }
    }
}
