package com.synerix.android.downloader.scaffold.ui.feature.web

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.ui.web.ActivityWebViewClient
import app.ui.web.TitleViewModel
import app.util3.SystemUtils

/**
 * Host of the simple web page (ActionRouter.openSimpleWeb: extras `from`, `link_url`, `page_name`,
 * `user_preload`). It creates the page's TitleViewModel and a WebView that loads `link_url` with
 * ActivityWebViewClient kind 0, which reports the load time; the Compose title bar
 * (ComposeContentLambda 0) and the title chrome client come in with the web job.
 */
class SimpleWebActivity : AppCompatActivity() {
    @JvmField
    val source: Lazy<String> = lazy { intent?.getStringExtra("from").orEmpty() }

    @JvmField
    val linkUrl: Lazy<String> = lazy { intent?.getStringExtra("link_url").orEmpty() }

    @JvmField
    val pageName: Lazy<String> = lazy { intent?.getStringExtra("page_name").orEmpty() }

    @JvmField
    val userPreload: Lazy<Boolean> = lazy { intent?.getBooleanExtra("user_preload", false) == true }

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
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = ActivityWebViewClient(this, 0)
        setContentView(webView)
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
