// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): the banner's event listener; its callbacks do nothing unless overridden.
package com.tradplus.ads.open.banner;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public class BannerAdListener {
    public void onAdLoaded(TPAdInfo info) {
    }

    public void onAdLoadFailed(TPAdError error) {
    }

    public void onAdClicked(TPAdInfo info) {
    }

    public void onAdClosed(TPAdInfo info) {
    }

    public void onAdImpression(TPAdInfo info) {
    }
}
