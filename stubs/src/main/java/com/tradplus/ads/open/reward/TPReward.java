// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): a rewarded ad of one ad unit; no ad ever loads, so no reward is ever earned.
package com.tradplus.ads.open.reward;

import android.content.Context;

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
}
