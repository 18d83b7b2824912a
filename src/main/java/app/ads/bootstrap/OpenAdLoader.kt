/*
 * Returns the open interstitial loaded from the first source that yields one, or null if none
 * does.
 */
package app.ads.bootstrap

import adunits.BaseAd

object OpenAdLoader {

    suspend fun load(): BaseAd? {
        return AdSources.sourceKeys()
            .firstNotNullOfOrNull {
                AdSources.findLoader(it, "OpenInterstitialAd")?.load("OpenInterstitialAd", 30000L)
            }
    }
}
