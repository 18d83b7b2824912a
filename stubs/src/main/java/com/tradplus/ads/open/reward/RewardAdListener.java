// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): the rewarded ad event listener type; no ad events are ever sent.
package com.tradplus.ads.open.reward;

public interface RewardAdListener {
}
