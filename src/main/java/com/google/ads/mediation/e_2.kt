package com.google.ads.mediation

import app.ads.admob.AdMobBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Not AdMob code: the compiled build's listener of an AdMob banner (AdMobBannerAd), under its
 * obfuscated name. It tells the banner's load callback whether the ad loaded.
 */
class e_2(private val adView: AdView, private val ad: AdMobBannerAd) : AdListener() {
    override fun onAdLoaded() {
        ad.loadCallback?.onResult(true)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        ad.loadCallback?.onResult(false)
    }
}
