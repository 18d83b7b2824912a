/*
 * Creates WebViews and applies one shared settings profile to them. The profile turns on
 * JavaScript, DOM storage, databases, multiple windows and third-party cookies, turns zoom off,
 * and picks a cache mode from the network state at the moment of the call. createWebView returns a
 * new view on the given context that is already configured. lazyWebView holds a value that is only
 * built on first use.
 */
package app.ui.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.advalue.LazyValueFactory;

import app.http.AnalyticsReporter;

import kotlin.Lazy;


import app.support2.AppHelpersKt;

public abstract class WebViewFactory {
    public static final Lazy lazyWebView = AppHelpersKt.lazyOf(new LazyValueFactory(10));

    public static WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        return applySettings(webView);
    }

    /** The settings of the app's WebViews, also given to the one SimpleWebActivity's layout holds. */
    public static WebView applySettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // Together with setSupportMultipleWindows, lets scripts open windows without a user
        // gesture. Creating the new window is then up to the WebChromeClient's onCreateWindow.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        NetworkInfo activeNetworkInfo;
        // Network state is read through the application context, not the WebView's context.
        ConnectivityManager connectivityManager = (ConnectivityManager) AnalyticsReporter.getAppContext().getSystemService("connectivity");
        if (connectivityManager == null) {
            activeNetworkInfo = null;
        } else {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // When connected, the mode is LOAD_DEFAULT (-1). When offline, or when no
        // ConnectivityManager is available, it is LOAD_CACHE_ELSE_NETWORK (1), so cached pages
        // still show. The mode is fixed here and does not follow later network changes.
        settings.setCacheMode(activeNetworkInfo != null && activeNetworkInfo.isConnected() ? -1 : 1);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        return webView;
    }
}
