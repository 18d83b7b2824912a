/*
 * Reacts to Boolean LiveData changes for one of two ad views, and kind picks the reaction. Kinds 0
 * and 1 log to AnalyticsHolder and then act on an AdFlipper. Any other kind re-applies a
 * FamilyAdView's visibility and may notify its removal listener.
 */
package app.ads2;

import ads.family.FamilyAdView;

import androidx.lifecycle.Observer;

import app.log.AnalyticsHolder;

import app.galdelix.DebugLogSupplier;

import app.ui.helpers.SupplierFactory;

public final class BooleanCallback implements Observer {
    public final int kind;
    public final Object target;

    public BooleanCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.i0_2
    public final void onChanged(Object obj) {
        // Kind 0 ignores the new value and only refreshes. Kind 1 passes the flipper's current
        // visible flag together with the new value.
        int kind = this.kind;
        Boolean value = (Boolean) obj;
        switch (kind) {
            case 0:
                value.booleanValue();
                AnalyticsHolder.instance.log(new SupplierFactory(7));
                ((AdFlipper) this.target).refreshFlipper();
                return;
            case 1:
                boolean bool = value.booleanValue();
                AnalyticsHolder.instance.log(new DebugLogSupplier(bool, 6));
                AdFlipper adFlipper = (AdFlipper) this.target;
                adFlipper.updateVisibility(adFlipper.visible, bool);
                return;
            default:
                FamilyAdView familyAdView = (FamilyAdView) this.target;
                // If the ad should show but applying visibility returned false, the optional
                // removeListener runs. When showAd is false, or the listener is null, nothing
                // further happens.
                boolean applyAdVisibility = FamilyAdView.applyAdVisibility(familyAdView, familyAdView.showAd);
                if (familyAdView.showAd && !applyAdVisibility) {
                    kotlin.jvm.functions.Function0 function0 = familyAdView.removeListener;
                    if (function0 != null) {
                        function0.invoke();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
