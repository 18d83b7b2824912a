// Stand-in for the TopOn ad SDK (com.secmtp.sdk, not served by the registries): a banner view (described "TopOn banner"). loadAd answers at once:
// the placeholder "Ad" block (AdMob stand-in's AdStandIn) with onBannerLoaded, onBannerShow and a zero revenue, or onBannerFailed
// with no fill when the stand-in's setting (-Dads.nofill=true) says so.
package com.secmtp.sdk.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdStandIn;
import com.secmtp.sdk.core.api.ATAdInfo;
import com.secmtp.sdk.core.api.ATAdRevenueListener;
import com.secmtp.sdk.core.api.AdError;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdRevenueListener revenueListener;

    public ATBannerView(Context context) {
        super(context);
        setContentDescription("TopOn banner");
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        removeAllViews();
        if (AdStandIn.isNoFill()) {
            if (listener != null) listener.onBannerFailed(new AdError());
            return;
        }
        addView(AdStandIn.placeholder(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ATAdInfo info = new ATAdInfo();
        if (listener != null) {
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        }
        if (revenueListener != null) revenueListener.onAdRevenuePaid(info);
    }

    public void destroy() {
        removeAllViews();
    }
}
