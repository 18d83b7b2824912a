/*
 * Click handler for the VIP upgrade screen, chosen by actionId. Id 1 starts a purchase of the
 * product in the view model's current entitlement, id 0 closes the activity and logs a back-click
 * event, and any other id just closes it. The purchase starts only when the entitlement, its
 * product detail, its SKU and the view model's config are all non-null. It runs as a
 * VipPurchaseLauncher coroutine launched in the activity's lifecycle scope.
 */
package app.actions;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.y0_2;

import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipUpgradeActivity;
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail;
import com.synerix.android.purchase2.data.SkuDetailsWrapper;

import app.analytics3.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mw.m0_2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;

public final class VipUpgradeClickAction implements Function0 {
    public final int actionId;
    public final VipUpgradeActivity activity;

    public VipUpgradeClickAction(VipUpgradeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        VipUpgradeActivity activity = this.activity;
        unit = Unit.INSTANCE;
        int i = 0;
        String str = "upgrade_subscription_back_click";
        Object serviceFactory;
        switch (this.actionId) {
            case 1:
                // purchase the currently selected product
                i = VipUpgradeActivity.classInitFlag;
                // Reads the current value of the state flow once; a later change to the
                // entitlement doesn't affect this click.
                EntitlementWithProductDetail entitlement = (EntitlementWithProductDetail) ((VipViewModel) activity.viewModelLazy.getValue()).vipState.entitlement.getValue();
                if (entitlement != null) {
                    SkuDetailsWrapper productDetail = entitlement.getProductDetail();
                    if (productDetail != null) {
                        String sku = productDetail.getSku();
                        if (sku != null) {
                            // The SKU is recorded before config is checked, so selectedSku can
                            // change even when no purchase is launched.
                            activity.selectedSku = sku;
                            String config = (String) ((VipViewModel) activity.viewModelLazy.getValue()).configFlow.getValue();
                            if (config != null) {
                                LifecycleCoroutineScope lifecycleScope = y0_2.f(activity);
                                CoroutineDispatcher dispatchers = m0_2.a;
                                // The lambda ignores the scope and hands only the continuation to
                                // launch, capturing activity and config as they were at click
                                // time.
                                mw.c0_2.A(lifecycleScope, tw.e_2.c, null, (Function2) (scope, cont) -> new VipPurchaseLauncher(activity, config).launch((Continuation) cont), 2);
                            }
                        }
                    }
                }
                break;
            case 0:
                i = VipUpgradeActivity.classInitFlag;
                activity.finish();
                serviceFactory = Analytics.firebaseAnalytics;
                // The event is logged after finish() and without parameters; finish() does not
                // stop this method, so logging still runs.
                Analytics.logEvent(str, null);
                break;
            default:
                i = VipUpgradeActivity.classInitFlag;
                activity.finish();
        }
        return unit;
    }
}
