// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): a banner view (described "TradPlus banner"). loadAd answers at once: the
// placeholder "Ad" block (AdMob stand-in's AdStandIn) with onAdLoaded and onAdImpression (zero revenue), or onAdLoadFailed with no
// fill when the stand-in's setting (-Dads.nofill=true) says so.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdStandIn;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
        setContentDescription("TradPlus banner");
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId) {
        removeAllViews();
        if (AdStandIn.isNoFill()) {
            if (listener != null) listener.onAdLoadFailed(new TPAdError(3, "No fill."));
            return;
        }
        addView(AdStandIn.placeholder(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TPAdInfo info = new TPAdInfo(adUnitId);
        if (listener != null) {
            listener.onAdLoaded(info);
            listener.onAdImpression(info);
        }
    }

    public void onDestroy() {
        removeAllViews();
    }
}
