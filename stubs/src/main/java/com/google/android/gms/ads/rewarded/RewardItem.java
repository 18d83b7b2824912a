// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): a reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
