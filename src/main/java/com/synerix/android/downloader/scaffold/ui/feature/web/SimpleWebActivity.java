/*
 * Shows a web page in a WebView with a Compose area beside it, using values that are read lazily
 * from the launch through WebActivityValueSupplier and WebLazyInit. onCreate logs and closes at
 * once when the link is empty. Otherwise it logs the open and applies the current theme. It then
 * sets up the WebView's clients, download listener and script interface, records the load start
 * and loads the page. Last it fills the Compose area with WebContent in dark or light colours.
 * goBack and handleUrl let the page's clients and content step back in history and pass non-web
 * links to the system.
 */
package com.synerix.android.downloader.scaffold.ui.feature.web;

import androidx.appcompat.app.AppCompatActivity;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;

import brush.ThemeBrush;

import lambdas.ComposableLambda;

import kotlin.Lazy;

import lazyinit.LazyFactory;

import palette.WebColors;

import settings.ThemeHolder;

import shared.SharedUtils;

import support.Reflection;

import theme.AppTheme;
import theme.ThemeColors;

import androidx.lifecycle.ViewModelLazy;

import webui.WebChrome;
import webui.WebContent;
import webui.WebLazyInit;
import webui.WebViewModel;
import webui.WebVmProducer;

import app.advalue.LazyValueFactory;
import app.log.AnalyticsHolder;
import app.ui.web.ActivityWebViewClient;
import app.ui.web.DownloadStartListener;
import app.ui.web.TitleViewModel;
import app.ui.web.WebActivityValueSupplier;
import app.ui.web.WebViewFactory;
import app.util3.SystemUtils;

public final class SimpleWebActivity extends AppCompatActivity {
    public static final int $stable = 0;

    /**
     * Address handed to loadUrl, built by WebLazyInit and first read only after the empty-link
     * check.
     */
    public final Lazy url;
    public final ViewModelLazy viewModel;
    /**
     * Chrome client built by WebLazyInit, installed on the WebView in onCreate.
     */
    public final Lazy chromeClient;

    // The extras ActionRouter.openSimpleWeb gives the page (read by WebActivityValueSupplier), the
    // page's bridge to the app, and what the page's clients report to.
    public final Lazy source = LazyFactory.lazy(new WebActivityValueSupplier(this, 1));
    public final Lazy linkUrl = LazyFactory.lazy(new WebActivityValueSupplier(this, 2));
    public final Lazy pageName = LazyFactory.lazy(new WebActivityValueSupplier(this, 3));
    public final Lazy userPreload = LazyFactory.lazy(new WebActivityValueSupplier(this, 4));
    public final Lazy jsBridge = LazyFactory.lazy(new WebActivityValueSupplier(this, 5));
    public final Lazy titleViewModel;
    /**
     * Set in onCreate only past the empty-link check; goBack relies on it being set.
     */
    public WebView webView;
    /**
     * Taken from elapsedRealtime, so a load time measured from it is not affected by wall-clock
     * changes.
     */
    public long loadStartTime;
    public boolean loadFinishReported;
    public static int initFlag;

    public SimpleWebActivity() {
        this.url = LazyFactory.lazy(new WebLazyInit(this, 0));
        WebVmProducer webVmProducer = new WebVmProducer(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.kotlinClass(WebViewModel.class), new WebVmProducer(this, 1), webVmProducer, new WebVmProducer(this, 2));
        this.chromeClient = LazyFactory.lazy(new WebLazyInit(this, 1));
        // Both fields hold the same lazy, so they always yield one view model instance.
        this.titleViewModel = this.viewModel;
    }

    public final TitleViewModel getViewModel() {
        // The WebViewModel instance is returned cast to TitleViewModel.
        return (TitleViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page without a link is logged and closed.
        if (((String) this.linkUrl.getValue()).isEmpty()) {
            AnalyticsHolder.instance.log(new LazyValueFactory(9));
            // Returning here leaves every view unset, so nothing below runs for an empty link.
            finish();
            return;
        }
        AnalyticsHolder.instance.log(new WebActivityValueSupplier(this, 0));

        ThemeHolder themeHolder = ThemeHolder.INSTANCE;
        AppTheme theme = ThemeHolder.getThemeState().getTheme();
        SharedUtils.applyTheme(this, theme);
        // Only the Dark theme selects the dark palette; every other theme uses the light one.
        boolean isDark = theme == AppTheme.Dark;

        ThemeBrush brush = isDark ? WebColors.DARK_BRUSH : WebColors.LIGHT_BRUSH;
        ThemeColors colors = isDark ? WebColors.DARK_COLORS : WebColors.LIGHT_COLORS;

        // The layout must be set before findViewById can find the WebView and the Compose
        // container.
        setContentView(2131558430);
        WebView webView = (WebView) findViewById(2131362647);
        // The page gets the app's WebView settings, its client (load time, links the WebView
        // cannot show), the download listener and the JsBridge object for its script.
        this.webView = webView;
        WebViewFactory.applySettings(webView);
        webView.setWebViewClient(new ActivityWebViewClient(this, 0));
        webView.setDownloadListener(new DownloadStartListener(webView));
        // The bridge is added before loadUrl, so scripts on the first page can already reach
        // JsBridge.
        webView.addJavascriptInterface(this.jsBridge.getValue(), "JsBridge");
        webView.setWebChromeClient((WebChrome) this.chromeClient.getValue());
        // The start time is taken right before loadUrl, so it covers the whole load.
        this.loadStartTime = SystemClock.elapsedRealtime();
        webView.loadUrl((String) this.url.getValue());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(isDark ? 2131099749 : android.R.color.white);
        }

        // The Compose area is filled last, after the page has started loading.
        ComposeView webContainer = (ComposeView) findViewById(2131362609);
        WebContent webContent = new WebContent(this, brush, colors, 0);
        webContainer.setContent(new ComposableLambda(-848606110, webContent, true));
    }

    /** Goes back in the page history; false when there is no page to go back to. */
    public final boolean goBack() {
        if (!this.webView.canGoBack()) {
            return false;
        }
        this.webView.goBack();
        return true;
    }

    public final void handleFinish() {
        finish();
    }

    /**
     * Links the WebView cannot show (any scheme other than http and https) are handed to the
     * system; true when the link was handled here.
     */
    public static boolean handleUrl(SimpleWebActivity activity, String url) {
        // A missing link returns false and leaves it to the WebView.
        if (url == null || url.isEmpty()) {
            return false;
        }
        // A string without a scheme gives a null scheme, matches neither check, and is passed to
        // the system.
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        SystemUtils.openUrl(activity, url);
        return true;
    }
}
