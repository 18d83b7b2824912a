/*
 * Either shows the downloading_start_tips toast or opens the subscription paywall, then clears the
 * view model's pending request. For VIP users it first increments the "key_save_ad_times" counter.
 * The toast branch runs only when the view model has no pending flag and AdBootstrap allows
 * "InterstitialDownload" for the activity. That branch also stores the activity's holder in
 * AdStatusHolder.holder. The other branch clears that holder and calls MainActivity.showPaywall
 * with SUBSCRIPTION_AFTER_DOWNLOAD.
 */
package app.main;

import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;

import app.util.CommonUtils;
import app.http.AnalyticsReporter;
import app.ads.bootstrap.AdBootstrap;
import app.ads.status.AdStatusHolder;
import app.services2.ServiceLocator;
import androidx.core.content.ContextCompat;
import app.windowtype.WindowType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import toast.ToastHelper;
import app.util3.LocalePrefs;
import app.billing2.VipBillingManager;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class ShowDownloadTipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
                        create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        if (VipBillingManager.Companion.isVip()) {
            // The counter is read, incremented and written back with the value first and the key
            // second. Non-VIP users leave it untouched.
            LocalePrefs.putInt(LocalePrefs.getInt("key_save_ad_times") + 1, "key_save_ad_times");
        }
        boolean stateFlag = MainActivity.stateFlag;
        MainActivity mainActivity = this.activity;
        // A true hasPendingFlag skips the canShow call entirely and sends control to the paywall
        // branch.
        if (mainActivity.getViewModel().hasPendingFlag
                ? false
                : AdBootstrap.INSTANCE.canShow(mainActivity, "InterstitialDownload")) {
            AdStatusHolder.holder = (MainActivityHolder) mainActivity.holderState.getValue();
            // The app title string resource from ServiceLocator.getAppRes() is formatted into
            // downloading_start_tips as its argument.
            String str =
                    mainActivity.getString(
                            R.string.downloading_start_tips,
                            mainActivity.getString(ServiceLocator.getAppRes().titleRes.resId));

            // These settings are written onto the static ToastHelper.DEFAULT object, so they stay
            // on it after this call.
            ToastHelper toastBuilder = ToastHelper.DEFAULT;
            toastBuilder.backgroundRes = R.drawable.bg_custom_toast;
            toastBuilder.textColor =
                    ContextCompat.getColor(
                            AnalyticsReporter.getAppContext(),
                            R.color.toast_text_color);
            toastBuilder.longDuration = true;
            toastBuilder.gravity = 17;
            toastBuilder.xOffset = 0;
            toastBuilder.yOffset = 0;

            String finalText = CommonUtils.formatSafely(str);

            // longDuration was set true just above, so limit is always 1 here.
            int limit = toastBuilder.longDuration
                    ? 1
                    : 0;

            ToastHelper.show(finalText, limit);
        } else {
            AdStatusHolder.holder = null;
            MainActivity.showPaywall(
                    mainActivity, WindowType.SUBSCRIPTION_AFTER_DOWNLOAD);
        }
        // Runs after either branch, so the pending flag and items are cleared before returning in
        // both cases.
        MainViewModel mainViewModel = mainActivity.getViewModel();
        mainViewModel.hasPendingFlag = false;
        mainViewModel.pendingItems = null;
        return Unit.INSTANCE;
    }
}
