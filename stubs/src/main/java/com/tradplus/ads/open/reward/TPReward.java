// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): a rewarded ad of one ad unit. loadAd answers at once
// (loaded, or failed with no fill: the AdMob stand-in's setting, AdStandIn); showAd opens the full-screen "Ad" placeholder and reports
// shown, then the reward and closed when it is closed.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdStandIn;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public class TPReward {
    private final Context context;
    private final String adUnitId;
    private RewardAdListener listener;

    public TPReward(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    private boolean ready;

    public void loadAd() {
        ready = !AdStandIn.isNoFill();
        if (listener == null) return;
        if (ready) listener.onAdLoaded(new TPAdInfo(adUnitId));
        else listener.onAdFailed(new TPAdError(3, "No fill."));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, String sceneId) {
        ready = false;
        TPAdInfo info = new TPAdInfo(adUnitId);
        AdStandIn.showFullScreen(activity, () -> {
            if (listener != null) listener.onAdImpression(info);
        }, () -> {
            if (listener == null) return;
            listener.onAdReward(info);
            listener.onAdClosed(info);
        });
    }
}
