// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
