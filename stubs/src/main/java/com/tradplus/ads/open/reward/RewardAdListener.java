// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): the rewarded ad event listener type; the
// stand-in TPReward reports loaded or failed (no fill), shown, the reward and closed.
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface RewardAdListener {
    default void onAdLoaded(TPAdInfo info) {
    }

    default void onAdFailed(TPAdError error) {
    }

    default void onAdImpression(TPAdInfo info) {
    }

    default void onAdReward(TPAdInfo info) {
    }

    default void onAdClosed(TPAdInfo info) {
    }
}
