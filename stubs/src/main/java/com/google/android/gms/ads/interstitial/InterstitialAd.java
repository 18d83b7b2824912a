// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): an interstitial.
// load answers at once with the placeholder ad, or no fill when the stand-in's setting says so (AdStandIn); show opens the
// full-screen "Ad" placeholder and reports shown, impression, a zero paid value, and dismissed when it is closed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (AdStandIn.isNoFill()) {
            callback.onAdFailedToLoad(AdStandIn.noFillError());
        } else {
            callback.onAdLoaded(new InterstitialAd(adUnitId));
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void show(Activity activity) {
        AdStandIn.showFullScreen(activity, fullScreenContentCallback, onPaidEventListener);
    }
}
