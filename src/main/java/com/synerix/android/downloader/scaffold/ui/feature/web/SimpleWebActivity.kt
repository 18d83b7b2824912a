package com.synerix.android.downloader.scaffold.ui.feature.web

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.advalue.LazyValueFactory
import app.log.AnalyticsHolder
import app.ui.web.ActivityWebViewClient
import app.ui.web.ComposeContentLambda
import app.ui.web.DownloadStartListener
import app.ui.web.JsBridge
import app.ui.web.TitleChromeClient
import app.ui.web.TitleViewModel
import app.ui.web.WebActivityValueSupplier
import app.ui.web.WebViewFactory
import app.util3.SystemUtils

/**
 * Host of the simple web page (ActionRouter.openSimpleWeb: extras `from`, `link_url`, `page_name`,
 * `user_preload`, read through WebActivityValueSupplier). It creates the page's TitleViewModel, a
 * WebView from WebViewFactory that loads `link_url` with ActivityWebViewClient kind 0 (which
 * reports the load time), the title chrome client and the download listener, and adds the page's
 * bridge to the app, JsBridge, as the `JsBridge` object of the page's script. The Compose title bar
 * (ComposeContentLambda kind 0) shows the page's title and closes the screen.
 */
class SimpleWebActivity : AppCompatActivity() {
    @JvmField
    val source: Lazy<String> = lazy(WebActivityValueSupplier(this, 1) as () -> String)

    @JvmField
    val linkUrl: Lazy<String> = lazy(WebActivityValueSupplier(this, 2) as () -> String)

    @JvmField
    val pageName: Lazy<String> = lazy(WebActivityValueSupplier(this, 3) as () -> String)

    @JvmField
    val userPreload: Lazy<Boolean> = lazy(WebActivityValueSupplier(this, 4) as () -> Boolean)

    @JvmField
    val jsBridge: Lazy<JsBridge> = lazy(WebActivityValueSupplier(this, 5) as () -> JsBridge)

    @JvmField
    val titleViewModel: Lazy<TitleViewModel> = viewModels<TitleViewModel>()

    val viewModel: TitleViewModel
        get() = titleViewModel.value

    lateinit var webView: WebView

    @JvmField
    var loadStartTime = 0L

    @JvmField
    var loadFinishReported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
        if (linkUrl.value.isEmpty()) {
            AnalyticsHolder.instance.log(LazyValueFactory(9))
            finish()
            return
        }
        AnalyticsHolder.instance.log(WebActivityValueSupplier(this, 0))
        webView = WebViewFactory.createWebView(this)
        webView.webViewClient = ActivityWebViewClient(this, 0)
        webView.webChromeClient = TitleChromeClient(this)
        webView.setDownloadListener(DownloadStartListener(webView))
        webView.addJavascriptInterface(jsBridge.value, "JsBridge")
        val titleBar = ComposeView(this).apply {
            setContent { ComposeContentLambda(this@SimpleWebActivity, 0).invoke(currentComposer, 0) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(webView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })
        loadStartTime = SystemClock.elapsedRealtime()
        webView.loadUrl(linkUrl.value)
    }

    /** Goes back in the page history; false when there is no page to go back to. */
    fun goBack(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    fun handleFinish() {
        finish()
    }

    companion object {
        @JvmField
        var initFlag = 0

        /**
         * Links the WebView cannot show (any scheme other than http and https) are handed to the
         * system; true when the link was handled here.
         */
        @JvmStatic
        fun handleUrl(activity: SimpleWebActivity, url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            val scheme = Uri.parse(url).scheme
            if (scheme == "http" || scheme == "https") return false
            SystemUtils.openUrl(activity, url)
            return true
        }
    }
}
