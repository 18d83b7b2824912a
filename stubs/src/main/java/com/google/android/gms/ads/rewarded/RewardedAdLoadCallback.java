// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
