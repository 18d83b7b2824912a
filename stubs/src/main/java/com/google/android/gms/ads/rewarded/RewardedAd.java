// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): a rewarded ad.
// load answers at once with the placeholder ad, or no fill when the stand-in's setting says so (AdStandIn); show opens the
// full-screen "Ad" placeholder (AdActivity) after reporting the reward (1 "reward"; the placeholder has nothing to watch),
// then shown and a zero paid value when it opens, and dismissed when it is closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        if (AdStandIn.isNoFill()) {
            callback.onAdFailedToLoad(AdStandIn.noFillError());
        } else {
            callback.onAdLoaded(new RewardedAd(adUnitId));
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // the placeholder has nothing to watch: the reward is reported as it is shown
        if (listener != null) {
            listener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
        }
        AdStandIn.showFullScreen(activity, fullScreenContentCallback, onPaidEventListener);
    }
}
