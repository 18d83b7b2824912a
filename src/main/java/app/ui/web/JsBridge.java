/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Each call is first logged under
 * this class's simple name. UI work is then wrapped in a Function0 task and started on the main
 * scope through launchAction, because interface methods are called on a WebView background thread.
 * A page can close the host screen, open a URL externally or in-app, or request a time-limited
 * entitlement that then closes the screen.
 */
package app.ui.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.advalue.LazyValueFactory;

import app.billing2.VipBillingManager;

import app.config.LogMessage;

import kotlin.Result;

import kotlin.jvm.functions.Function0;

import app.log.AnalyticsHolder;
import app.log.AnalyticsLogger;

import app.purchase.vip.GrantFreeEntitlementCoroutine;
import app.purchase.vip.PurchaseFacade;

import kotlin.ResultKt;

import scopes.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class JsBridge {
    public final Activity activity;
    public final WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Every call starts its own coroutine on the main scope. RunActionCoroutine swallows whatever
     * the action throws, so a failing action does not reach the caller.
     */
    public static void launchAction(Function0 function0) {
        BuildersKt.launch(BuildersKt.mainScope(), null, null, new RunActionCoroutine(function0, null), 3);
    }

    @JavascriptInterface
    public final void close() {
        AnalyticsLogger logger = AnalyticsHolder.instance;
        logger.tag(JsBridge.class.getSimpleName());
         LazyValueFactory event = new LazyValueFactory(8);
        logger.log(event);
        launchAction(new FinishActivityTask(this, 0));
    }

    @JavascriptInterface
    public final void openBrowser(String str) {
        AnalyticsLogger logger = AnalyticsHolder.instance;
        logger.tag(JsBridge.class.getSimpleName());
        LogMessage event = new LogMessage(str, 17);
        logger.log(event);
        // Kind 1 routes the URL to SystemUtils.openUrl; openWebview below uses kind 0 to open it
        // in-app instead.
        launchAction(new UrlActionTask(this, str, 1));
    }

    @JavascriptInterface
    public final void openWebview(String str) {
        AnalyticsLogger logger = AnalyticsHolder.instance;
        logger.tag(JsBridge.class.getSimpleName());
        LogMessage event = new LogMessage(str, 15);
        logger.log(event);
        launchAction(new UrlActionTask(this, str, 0));
    }

    @JavascriptInterface
    public final void restoreVipStatus(String str) {
        AnalyticsLogger logger = AnalyticsHolder.instance;
        logger.tag(JsBridge.class.getSimpleName());
        LogMessage event = new LogMessage(str, 16);
        logger.log(event);
        // Expects a millisecond duration as decimal text. Null or unparsable input, such as "abc"
        // or "1.5", leaves number null and nothing further happens.
        Number number = null;
        if (str != null) {
            Object obj;
            try {
                obj = Long.parseLong(str);
            } catch (Throwable th) {
                obj = ResultKt.createFailure(th);
            }
            if (obj instanceof Result.Failure) {
                obj = null;
            }
            number = (Long) obj;
        }
        if (number != null) {
            long longValue = number.longValue();
            String str2 = PurchaseFacade.TAG;
            boolean isVip = VipBillingManager.Companion.isVip();
            // Users who are already VIP and durations of zero or less are ignored. For example,
            // "86400000" from a non-VIP user grants a 24-hour entitlement and then closes the
            // screen.
            if (isVip || longValue <= 0) {
                number = null;
            }
            if (number != null) {
                long longValue2 = number.longValue();
                GrantFreeEntitlementCoroutine grantCoroutine = new GrantFreeEntitlementCoroutine(DurationKt.toDuration(longValue2, DurationUnit.MILLISECONDS), null);
                // The grant runs in the scope held by entitlementStore, separately from the
                // main-scope coroutine that finishes the activity next.
                BuildersKt.launch((CoroutineScope) PurchaseFacade.entitlementStore.getValue(), null, null, grantCoroutine, 3);
                launchAction(new FinishActivityTask(this, 1));
            }
        }
    }
}
