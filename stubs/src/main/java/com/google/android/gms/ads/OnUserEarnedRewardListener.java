// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
