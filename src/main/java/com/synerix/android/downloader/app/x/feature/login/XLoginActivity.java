/*
 * Hosts a login page in a WebView, with a Compose overlay drawn above it. The constructor sets up
 * four things: a lazily created XLoginViewModel, a lazily computed start URL, and the two WebView
 * clients. onCreate applies the dark theme, inflates the layout and passes a LoginStartBlock to
 * D_2.y. It then configures the WebView, attaches both clients and only then loads the URL. Last,
 * it fills the ComposeView with LoginScreenContent, built from the shared AppStyle colors and
 * typography.
 */
package com.synerix.android.downloader.app.x.feature.login;

import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.X_2;

import appstyle.AppStyle;

import j.h_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lambdas.ActivityLambda;

import logincontent.LoginScreenContent;

import palette.AppColorScheme;

import theme.AppTypography;
import theme.ThemeMode;

import themeutil.ThemeHelper;

import webclients.LoginWebViewClient;

import xlogin.LoginStartBlock;
import xlogin.LoginViewModelArgs;
import xlogin.LoginWebChromeClient;
import xlogin.XLoginViewModel;

import yb.D_2;

public final class XLoginActivity extends h_2 {
    public static final int $stable = 0;
    public final ViewModelLazy viewModel;

    public final Lazy lazyUrl;
    public final LoginWebViewClient webViewClient;
    public final LoginWebChromeClient webChromeClient;

    public XLoginActivity() {
        // No view model is built here: the XLoginViewModel is created on the first
        // viewModel.getValue(), using the three LoginViewModelArgs variants 1, 0 and 2, each
        // wrapping this activity.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(XLoginViewModel.class), new LoginViewModelArgs(this, 1), new LoginViewModelArgs(this, 0), new LoginViewModelArgs(this, 2));

        // Evaluated once, on the first getValue() in onCreate; any later read returns the same
        // String.
        this.lazyUrl = LazyKt.lazy(new ActivityLambda(this, 22));

        this.webViewClient = new LoginWebViewClient(this, 1);

        this.webChromeClient = new LoginWebChromeClient();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this, ThemeMode.Dark);
        // Read at the top of onCreate so the same scheme and typography are the ones
        // LoginScreenContent receives at the end.
        AppColorScheme colorScheme = AppStyle.colorScheme;
        AppTypography typography = AppStyle.typography;
        setContentView(2131558429);
        // A LoginStartBlock for this activity is handed to D_2.y before any WebView setup happens.
        D_2.y(X_2.g(this), null, null, new LoginStartBlock(this, null), 3);
        WebView webView = findViewById(R.id.webView);
        // Throws if the inflated layout has no R.id.webView, so a layout change fails here rather
        // than at the first settings call.
        Intrinsics.checkNotNull(webView);
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        // Pages loaded from file URLs may not read other file URLs or any other origin, while the
        // WebView itself may still open file and content URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(-1);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        // A fixed mobile user agent replaces the WebView default, so the page sees the same
        // browser string on every device.
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Third-party cookies are accepted for this one WebView, through the process-wide
        // CookieManager instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A scale of 0 leaves the starting zoom to the WebView, which combines it with the
        // wide-viewport and overview settings above.
        webView.setInitialScale(0);
        // Both clients are attached before loadUrl, so the very first navigation already goes
        // through them.
        webView.setWebChromeClient(this.webChromeClient);
        webView.setWebViewClient(this.webViewClient);
        webView.loadUrl((String) this.lazyUrl.getValue());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(2131099749);
        }
        ComposeView compose_view = findViewById(R.id.compose_view);
        LoginScreenContent content = new LoginScreenContent(colorScheme, typography, this);
        // The Compose content is set last and draws with the colors and typography captured at the
        // top of onCreate.
        compose_view.setContent(new c0.b_2(-188702305, content, true));
    }
}
