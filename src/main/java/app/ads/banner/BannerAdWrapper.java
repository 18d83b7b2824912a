/*
 * Wraps one of two third-party banner views behind the AdLoader contract, and the immutable kind
 * field picks which one. createView builds and wires the view: kind 0 gets an ATBannerView and any
 * other kind gets a TPBanner. loadAd and destroy later fetch that view through getView(false) and
 * act only when it is of the matching type, so they do nothing until createView's view is held by
 * the loader. Kind 1 also registers with the shared tracker and posts an init task when it is
 * constructed. The static onAdImpression hook posts work onto the ATBannerView after an
 * impression.
 */
package app.ads.banner;

import slot.AdSlotConfig;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import loader.LoadCallback;
import com.secmtp.sdk.banner.api.ATBannerView;
import com.secmtp.sdk.core.api.ATAdInfo;
import com.tradplus.ads.open.banner.TPBanner;

import java.util.HashMap;

import ads.banner.BannerAdListenerAdapter;
import app.ads.banner.TopOnBannerListener;

import loader.AdLoader;
import loader.LoadMode;

import app.ads.AdProviderRegistry;

import revenue.AdRevenueListener;

import tasks.InitTask;

import threads.ThreadUtils;

import tracking.BannerTracker;

public final class BannerAdWrapper extends AdLoader {
    // 0 wraps an ATBannerView, 1 wraps a TPBanner
    public final int kind;

    /**
     * Only kind 1 does extra setup: it registers with AdProviderRegistry's tracker when one is
     * set, then posts InitTask(4) through ThreadUtils. Kind 0 and any other value only store the
     * placement, config and kind.
     */
    public BannerAdWrapper(String placementId, AdSlotConfig config, int kind) {
        super(placementId, config);
        this.kind = kind;
        switch (kind) {
            case 1:
                {
                    BannerTracker tracker = AdProviderRegistry.tracker;
                    if (tracker != null) {
                        tracker.register(this);
                    }
                    ThreadUtils.post(new InitTask(4));
                    return;
                }
            default:
                return;
        }
    }

    private final void onStartStub() {
    }

    private final void onStopStub() {
    }

    /**
     * Acts only when the slot's mode is LoadMode.Normal and the impression's network firm id is
     * not 2. It then posts a task built from this wrapper onto the ATBannerView's message queue.
     * Nothing is posted when the view is absent or is a TPBanner, because getAtBannerView then
     * returns null.
     */
    public static final void onAdImpression(BannerAdWrapper wrapper, ATAdInfo info) {
        AdSlotConfig config = wrapper.config;
        LoadMode normal = LoadMode.Normal;
        if ((LoadMode) config.mode == normal && info.getNetworkFirmId() != 2) {
            View view = wrapper.getAtBannerView();
            if (view != null) {
                view.post(new com.vungle.ads.internal.session.a_2(wrapper, 10));
            }
        }
    }

    private final void onPauseStub() {
    }

    private final void onResumeStub() {
    }

    @Override
    public boolean isValid() {
        // Kind 1 always reports itself invalid; every other kind defers to the base loader's
        // check.
        switch (kind) {
            case 1:
                return false;
            default:
                return super.isValid();
        }
    }

    /**
     * Kind 0 destroys the ATBannerView; any other kind calls onDestroy on the TPBanner. If no view
     * of the matching type is held, the getter returns null and the call does nothing.
     */
    @Override
    public final void destroy() {
        switch (kind) {
            case 0:
                {
                    ATBannerView atBannerView = getAtBannerView();
                    if (atBannerView != null) {
                        atBannerView.destroy();
                    }
                    return;
                }
            default:
                {
                    TPBanner tpBanner = getTpBanner();
                    if (tpBanner != null) {
                        tpBanner.onDestroy();
                    }
                    return;
                }
        }
    }

    // Neither banner kind reacts to pause or resume
    @Override
    public final void pause() {
        int currentKind = kind;
    }

    @Override
    public final void resume() {
        int currentKind = kind;
    }

    /**
     * Builds the banner view without loading it; loadAd must be called afterwards. The TPBanner
     * branch gets no placement id here, because it receives the id at load time instead.
     */
    @Override
    public final View createView(Context context) {
        switch (kind) {
            case 0:
                {
                    ATBannerView aTBannerView = new ATBannerView(context);
                    aTBannerView.setPlacementId(this.placementId);
                    // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, so the banner's child views
                    // cannot take focus.
                    aTBannerView.setDescendantFocusability(393216);
                    aTBannerView.setBannerAdListener(new TopOnBannerListener(aTBannerView, this));
                    aTBannerView.setAdRevenueListener(new AdRevenueListener(this, 11));
                    // The size extras come from two places: both width keys use the slot config's
                    // width, while the height comes from the loader's getHeight().
                    HashMap<String, Object> hashMap = new HashMap<>();
                    AdSlotConfig config = this.config;
                    hashMap.put("key_width", config.getWidth());
                    hashMap.put("key_height", getHeight());
                    hashMap.put("adaptive_width", config.getWidth());
                    hashMap.put("adaptive_type", 0);
                    if (hashMap.isEmpty()) {
                        hashMap = null;
                    }
                    if (hashMap != null) {
                        aTBannerView.setLocalExtra(hashMap);
                    }
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner fills its
                    // parent's width and sizes its height to its content.
                    aTBannerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    return aTBannerView;
                }
            default:
                {
                    TPBanner tpBanner = new TPBanner(context);
                    tpBanner.setDescendantFocusability(393216);
                    tpBanner.setAdListener(new BannerAdListenerAdapter(this));
                    return tpBanner;
                }
        }
    }

    @Override
    public final void loadAd(LoadCallback e_2Var) {
        switch (kind) {
            case 0:
                {
                    ATBannerView atBannerView = getAtBannerView();
                    if (atBannerView != null) {
                        atBannerView.loadAd();
                    }
                    return;
                }
            default:
                {
                    TPBanner tpBanner = getTpBanner();
                    if (tpBanner != null) {
                        tpBanner.loadAd(this.placementId);
                    }
                    return;
                }
        }
    }

    /**
     * Returns the loader's current view only when it is an ATBannerView. Otherwise, including when
     * it is a TPBanner or absent, the result is null.
     */
    public ATBannerView getAtBannerView() {
        View view = getView(false);
        if (view instanceof ATBannerView) {
            return (ATBannerView) view;
        }
        return null;
    }

    /**
     * Like getAtBannerView, this returns null unless the held view is a TPBanner, which lets
     * callers tell the two kinds apart without checking kind.
     */
    public TPBanner getTpBanner() {
        View view = getView(false);
        if (view instanceof TPBanner) {
            return (TPBanner) view;
        }
        return null;
    }
}
