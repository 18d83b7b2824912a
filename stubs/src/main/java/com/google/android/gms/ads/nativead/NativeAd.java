// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): the native ad type and its loaded listener; no ad is ever loaded.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
