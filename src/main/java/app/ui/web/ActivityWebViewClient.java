/*
 * One WebViewClient serves two screens, with kind choosing the behaviour. Kind 0 requires a
 * SimpleWebActivity and every other kind requires a WebLoginActivity; passing any other activity
 * type makes the casts throw ClassCastException. For the simple page, the client logs one
 * load-finish analytics event per activity and lets the activity claim navigations before the
 * default handling. For the login page, it flushes cookies after each finished page and emits a
 * page counter through the activity's login view model.
 */
package app.ui.web;

import android.net.Uri;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;

import app.analytics3.Analytics;

import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity;
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;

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
                // The flag lives on the activity, so later pages or redirects that also finish log
                // nothing more. Time is measured with elapsedRealtime from loadStartTime, so
                // wall-clock changes do not skew it.
                if (!simpleWebActivity.loadFinishReported) {
                    Analytics.logEvent("web_page_load_finish", BundleKt.bundleOf(new Pair("time", Long.valueOf(SystemClock.elapsedRealtime() - simpleWebActivity.loadStartTime)), new Pair("name", (String) simpleWebActivity.pageName.getValue()), new Pair("from", (String) simpleWebActivity.source.getValue())));
                    simpleWebActivity.loadFinishReported = true;
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                // Writes cookies set by the login page to persistent storage straight away, so the
                // session survives even if the process ends soon after.
                CookieManager.getInstance().flush();
                WebLoginViewModel webLoginViewModel = new ViewModelProvider((WebLoginActivity) this.activity).get(WebLoginViewModel.class);
                // ViewModelProvider returns the activity-scoped model, so pageProgress keeps
                // counting across pages. The post-increment emits the count before adding one, for
                // example 0 for the first finished page.
                webLoginViewModel.events.tryEmit(webLoginViewModel.pageProgress++);
                return;
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                SimpleWebActivity simpleWebActivity = (SimpleWebActivity) this.activity;
                Object obj2 = null;
                // Any Throwable from handleUrl becomes a failure result and then false. The
                // default handling then decides, instead of the exception escaping the WebView
                // callback.
                try {
                    obj2 = SimpleWebActivity.handleUrl(simpleWebActivity, str);
                } catch (Throwable th) {
                    obj2 = ResultKt.createFailure(th);
                }
                if (obj2 instanceof Result.Failure) {
                    obj2 = Boolean.FALSE;
                }
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                // Returning true means the app has taken the URL and the WebView will not load it
                // itself.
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
                    // A null request, or a request without a URL, still reaches handleUrl, with
                    // null as the URL string.
                    if (webResourceRequest == null || (url = webResourceRequest.getUrl()) == null) {
                        urlString = null;
                    } else {
                        urlString = url.toString();
                    }
                    obj = SimpleWebActivity.handleUrl(simpleWebActivity, urlString);
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                if (obj instanceof Result.Failure) {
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
