package com.synerix.android.downloader.app.x.feature.web;

import activity.AppCompatActivity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;

import brush.ThemeBrush;

import lambdas.ComposableLambda;

import lazy.Lazy;

import lazyinit.LazyFactory;

import palette.WebColors;

import settings.ThemeHolder;

import shared.SharedUtils;

import support.Reflection;

import theme.AppTheme;
import theme.ThemeColors;

import viewmodel.ViewModelLazy;

import webui.WebChrome;
import webui.WebContent;
import webui.WebLazyInit;
import webui.WebViewModel;
import webui.WebVmProducer;

/**
 * Shows a WebView for the lazily resolved url, with a Compose container that uses theme-matched
 * brush and colors.
 */
public final class SimpleWebActivity extends AppCompatActivity {
    public static final int $stable = 0;

    public final Lazy url;
    public final ViewModelLazy viewModel;
    public final Lazy chromeClient;

    public SimpleWebActivity() {
        this.url = LazyFactory.lazy(new WebLazyInit(this, 0));
        WebVmProducer webVmProducer = new WebVmProducer(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.kotlinClass(WebViewModel.class), new WebVmProducer(this, 1), webVmProducer, new WebVmProducer(this, 2));
        this.chromeClient = LazyFactory.lazy(new WebLazyInit(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHolder themeHolder = ThemeHolder.INSTANCE;
        AppTheme theme = ThemeHolder.getThemeState().getTheme();
        SharedUtils.applyTheme(this, theme);
        // Only AppTheme.Dark counts as dark. Any other theme gets the light brush, the light
        // colors and a white window background.
        boolean isDark = theme == AppTheme.Dark;

        ThemeBrush brush = isDark ? WebColors.DARK_BRUSH : WebColors.LIGHT_BRUSH;
        ThemeColors colors = isDark ? WebColors.DARK_COLORS : WebColors.LIGHT_COLORS;

        // The theme is applied before the layout is inflated. Keep setContentView after
        // applyTheme.
        setContentView(2131558430);
        WebView webView = (WebView) findViewById(2131362647);
        // The chrome client is attached before loadUrl, so its callbacks cover the first page
        // load.
        webView.setWebChromeClient((WebChrome) this.chromeClient.getValue());
        webView.loadUrl((String) this.url.getValue());
        Window window = getWindow();
        if (window != null) {
            // The window background follows the same dark or light choice as the brush and colors.
            window.setBackgroundDrawableResource(isDark ? 2131099749 : android.R.color.white);
        }

        ComposeView webContainer = (ComposeView) findViewById(2131362609);
        WebContent webContent = new WebContent(this, brush, colors, 0);
        webContainer.setContent(new ComposableLambda(-848606110, webContent, true));
    }
}
