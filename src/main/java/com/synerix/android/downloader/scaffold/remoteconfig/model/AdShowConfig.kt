/*
 * Four on/off switches for interstitial-on-download, open, open-interstitial and home-banner ads;
 * Default sets all four to false.
 */
package com.synerix.android.downloader.scaffold.remoteconfig.model

import androidx.annotation.Keep

@Keep
public data class AdShowConfig(
    val isUseInterstitialDownload: Boolean,
    val isUseOpenAd: Boolean,
    val isUseOpenInterstitialAd: Boolean,
    val isUseBannerHome: Boolean,
) {
    public companion object Companion {
        public val Default: AdShowConfig = AdShowConfig(false, false, false, false)
    }
}
