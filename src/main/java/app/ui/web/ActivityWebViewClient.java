package app.ui.web;

import android.net.Uri;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics3.Analytics;

import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity;
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity;

import core.ExportError;
import core.Pair;

import helpers.AppHelpers;

import app.ui.common.ResultKt;

import app.weblogin.WebLoginViewModel;

public final class ActivityWebViewClient extends WebViewClient {
    public final AppCompatActivity activity;
    public final int kind;

    public ActivityWebViewClient(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    public final void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                super.onPageFinished(webView, str);
                SimpleWebActivity simpleWebActivity = (SimpleWebActivity) this.activity;
                if (!simpleWebActivity.loadFinishReported) {
                    Analytics.logEvent("web_page_load_finish", AppHelpers.bundleOf(new Pair("time", Long.valueOf(SystemClock.elapsedRealtime() - simpleWebActivity.loadStartTime)), new Pair("name", (String) simpleWebActivity.pageName.getValue()), new Pair("from", (String) simpleWebActivity.source.getValue())));
                    simpleWebActivity.loadFinishReported = true;
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                CookieManager.getInstance().flush();
                WebLoginViewModel webLoginViewModel = (WebLoginViewModel) ((WebLoginActivity) this.activity).viewModel.getValue();
                webLoginViewModel.events.emit(webLoginViewModel.pageProgress++);
                return;
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                SimpleWebActivity simpleWebActivity = (SimpleWebActivity) this.activity;
                Object obj2 = null;
                try {
                    obj2 = SimpleWebActivity.handleUrl(simpleWebActivity, str);
                } catch (Throwable th) {
                    obj2 = ResultKt.createFailure(th);
                }
                if (obj2 instanceof ExportError) {
                    obj2 = Boolean.FALSE;
                }
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                if (booleanValue || super.shouldOverrideUrlLoading(webView, str)) {
                    return true;
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        switch (this.kind) {
            case 0:
                SimpleWebActivity simpleWebActivity = (SimpleWebActivity) this.activity;
                Object obj = null;
                try {
                    String urlString;
                    if (webResourceRequest == null || (url = webResourceRequest.getUrl()) == null) {
                        urlString = null;
                    } else {
                        urlString = url.toString();
                    }
                    obj = SimpleWebActivity.handleUrl(simpleWebActivity, urlString);
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                if (obj instanceof ExportError) {
                    obj = Boolean.FALSE;
                }
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue || super.shouldOverrideUrlLoading(webView, webResourceRequest)) {
                    return true;
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
