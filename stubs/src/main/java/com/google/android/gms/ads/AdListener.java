// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): the ad event
// listener type; a stand-in AdView reports its placeholder's load (or no fill) and impression to it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
