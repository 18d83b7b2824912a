/*
 * Shows a login web page in a WebView under a Compose header, on a dark theme. onCreate applies
 * the theme before inflating the layout and starts runWebLogin with the activity's view model in
 * lifecycleScope, so that work is cancelled with the activity. It then configures the WebView and
 * loads loginUrl. Both web clients are fields built when the activity is constructed, so they
 * already exist when onCreate assigns them.
 */
package com.synerix.android.downloader.scaffold.ui.feature.weblogin

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.batch3.AppHelpers
import app.darktheme.DarkThemeType
import app.support2.unsafeLazy
import app.theme.applyTheme
import app.ui.web.ActivityWebViewClient
import app.weblogin.WebLoginChromeClient
import app.weblogin.WebLoginContent
import app.weblogin.WebLoginViewModel
import app.weblogin.runWebLogin
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R

class WebLoginActivity : AppCompatActivity() {
    private val viewModel by viewModels<WebLoginViewModel>()

    @JvmField
    val loginUrl: Lazy<String> = unsafeLazy {
        AppHelpers.playLoginUrl
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so the inflated views take the dark theme.
        applyTheme(this, DarkThemeType.Dark)
        setContentView(R.layout.activity_web_login)
        lifecycleScope.launch {
            runWebLogin(viewModel = viewModel)
        }
        // The !! throws if the layout has no view with this id.
        findViewById<WebView>(R.id.webView)!!.apply {
            settings.apply {
                allowFileAccessFromFileURLs = false
                allowFileAccess = false
                allowContentAccess = true
                allowUniversalAccessFromFileURLs = false
                cacheMode = WebSettings.LOAD_DEFAULT
                javaScriptEnabled = true
                databaseEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = true
                // A fixed mobile browser user agent replaces the WebView default for every
                // request.
                userAgentString =
                    "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                javaScriptCanOpenWindowsAutomatically = true
                // With multiple-window support on, pages that open new windows reach the chrome
                // client instead of navigating this view.
                setSupportMultipleWindows(true)
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Cookies set by other domains during the page flow are stored for this WebView.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }
            // Zero keeps the default scale, which with the wide viewport and overview mode zooms
            // out to fit the page width.
            setInitialScale(0)
            // Inside apply on the WebView, a bare name would resolve to the WebView's own
            // property, so the activity field is qualified.
            webChromeClient = this@WebLoginActivity.webChromeClient
            webViewClient = this@WebLoginActivity.webViewClient
            loadUrl(loginUrl.value)
        }
        window?.setBackgroundDrawableResource(R.color.dark_activity_window_bg)
        findViewById<ComposeView>(R.id.loginHeader)!!.setContent {
            WebLoginContent(this, 1).invoke(currentComposer, 0)
        }
    }

    private val webViewClient = ActivityWebViewClient(this, 1)

    private val webChromeClient = WebLoginChromeClient()
}
