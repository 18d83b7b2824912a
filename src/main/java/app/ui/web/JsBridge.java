package app.ui.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.advalue.LazyValueFactory;

import app.billing2.VipBillingManager;

import app.config.LogMessage;

import core.ExportError;

import functions.Function0;

import logging.AnalyticsHolder;
import logging.AnalyticsLogger;

import app.purchase.vip.GrantFreeEntitlementCoroutine;
import app.purchase.vip.PurchaseFacade;

import app.ui.common.ResultKt;

import scopes.BuildersKt;
import scopes.CoroutineScope;

import timing.CacheDuration;
import timing.CacheExpiry;
import timing.TimeUnitName;

public final class JsBridge {
    public final Activity activity;
    public final WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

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
        Number number = null;
        if (str != null) {
            Object obj;
            try {
                obj = Long.parseLong(str);
            } catch (Throwable th) {
                obj = ResultKt.createFailure(th);
            }
            if (obj instanceof ExportError) {
                obj = null;
            }
            number = (Long) obj;
        }
        if (number != null) {
            long longValue = number.longValue();
            String str2 = PurchaseFacade.TAG;
            boolean isVip = VipBillingManager.logger.isVip();
            if (isVip || longValue <= 0) {
                number = null;
            }
            if (number != null) {
                long longValue2 = number.longValue();
                int durationFlag = CacheDuration.initFlag;
                GrantFreeEntitlementCoroutine grantCoroutine = new GrantFreeEntitlementCoroutine(CacheExpiry.toDuration(longValue2, TimeUnitName.MILLISECONDS), null);
                BuildersKt.launch((CoroutineScope) PurchaseFacade.entitlementStore.getValue(), null, null, grantCoroutine, 3);
                launchAction(new FinishActivityTask(this, 1));
            }
        }
    }
}
