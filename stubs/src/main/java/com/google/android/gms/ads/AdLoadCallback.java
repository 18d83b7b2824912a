// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): a full-screen
// ad's load callback.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
