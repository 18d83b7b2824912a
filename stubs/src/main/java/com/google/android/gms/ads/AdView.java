// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): a banner view.
// loadAd answers at once: the placeholder "Ad" block (see AdStandIn) with onAdLoaded, onAdImpression and a zero paid
// value, or no fill when the stand-in's setting says so.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * loadAd shows an "Ad" placeholder (50 dp tall without an ad size) and reports load, impression
 * and a zero paid value at once, unlike the SDK, which loads and calls back later.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        if (AdStandIn.isNoFill()) {
            if (adListener != null) adListener.onAdFailedToLoad(AdStandIn.noFillError());
            return;
        }
        int height = adSize != null ? adSize.getHeight() : 50;
        addView(AdStandIn.placeholder(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (height * getResources().getDisplayMetrics().density)));
        if (adListener != null) {
            adListener.onAdLoaded();
            adListener.onAdImpression();
        }
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdStandIn.zeroValue());
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
