// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): an interstitial ad of one ad unit; no ad ever loads.
package com.tradplus.ads.open.interstitial;

import android.content.Context;

public class TPInterstitial {
    private final Context context;
    private final String adUnitId;
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}
