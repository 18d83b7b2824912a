package app.main;

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;

import app.util.CommonUtils;
import app.http.AnalyticsReporter;
import app.ads.bootstrap.AdBootstrap;
import app.ads.status.AdStatusHolder;
import app.services2.ServiceLocator;
import jk.ToastBuilder;
import kotlin.coroutines.Continuation;
import app.purchase.vip.AppConstants;
import th.PaywallSource;
import app.util3.LocalePrefs;
import app.billing2.VipBillingManager;

import lanrimex.twitter.videoindir.savegif.twdown.R;

/**
 * Runs after a download starts: counts save-ad times, then shows either the start toast or the
 * paywall.
 */
public final class ShowDownloadTipCoroutine extends jt.j_2 implements st.n_2 {
    public final MainActivity activity;

    public ShowDownloadTipCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowDownloadTipCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDownloadTipCoroutine)
                        create((mw.y_2) obj, (Continuation) obj2))
                .invokeSuspend(ct.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ht.a_2 coroutineSingletons = ht.a_2.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        String value = AppConstants.value;
        // The counter moves only for eligible users.
        if (VipBillingManager.logger.isEligible()) {
            ct.q_2 prefs = LocalePrefs.prefs;
            LocalePrefs.putInt(LocalePrefs.getInt("key_save_ad_times") + 1, "key_save_ad_times");
        }
        boolean stateFlag = MainActivity.stateFlag;
        MainActivity mainActivity = this.activity;
        // A pending flag forces the paywall branch without asking whether an interstitial can
        // show.
        if (mainActivity.getViewModel().hasPendingFlag
                ? false
                : AdBootstrap.INSTANCE.canShow(mainActivity, "InterstitialDownload")) {
            // The holder is set before the toast; the paywall branch clears it to null.
            AdStatusHolder.holder = (MainActivityHolder) mainActivity.holderState.getValue();
            // The tip text is formatted with the app title string.
            String str =
                    mainActivity.getString(
                            R.string.downloading_start_tips,
                            mainActivity.getString(ServiceLocator.getAppRes().titleRes.resId));

            ToastBuilder toastBuilder = ToastBuilder.instance;
            toastBuilder.iconRes = R.drawable.bg_custom_toast;
            toastBuilder.iconColor =
                    s4.a_2.getColor(
                            AnalyticsReporter.getAppContext(),
                            R.color.toast_text_color);
            toastBuilder.showIcon = true;
            toastBuilder.gravity = 17;
            toastBuilder.xOffset = 0;
            toastBuilder.yOffset = 0;

            String finalText = CommonUtils.formatSafely(str);

            // showIcon was set true just above, so limit is always 1 here.
            int limit = toastBuilder.showIcon
                    ? 1
                    : 0;

            ToastBuilder.show(finalText, limit);
        } else {
            AdStatusHolder.holder = null;
            MainActivity.showPaywall(
                    mainActivity, PaywallSource.SUBSCRIPTION_AFTER_DOWNLOAD);
        }
        // Runs on both branches, so pending state is always cleared after one tip or paywall.
        MainViewModel mainViewModel = mainActivity.getViewModel();
        mainViewModel.hasPendingFlag = false;
        mainViewModel.pendingItems = null;
        return ct.c0_2.a;
    }
}
