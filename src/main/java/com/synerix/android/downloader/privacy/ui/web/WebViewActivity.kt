/*
 * Shows the page named by the "URL" intent extra in a data-bound WebView, with the back view
 * handled by a BackClickListener. The page title flows from the WebChromeClient into the view
 * model's title LiveData, so the layout can show it. Every resource request first notifies
 * DataOfficerHolder and then gets the default WebViewClient handling.
 */
package com.synerix.android.downloader.privacy.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import c4.BackClickListener
import c4.WebViewModel
import t3.DataOfficerHolder
import lanrimex.twitter.videoindir.savegif.twdown.R
import w3.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {

    /**
     * Null until onCreate sets the content view, so every use goes through a safe call.
     */
    private var binding: ActivityWebViewBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        binding?.lifecycleOwner = this
        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        binding?.viewModel = ViewModelProvider(this)[WebViewModel::class.java]
        binding?.webView?.let { webView ->
            WebViewActivity.configureWebView(webView)
            webView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // A null title is posted as an empty string, so the LiveData never holds null
                    // from this path.
                    binding?.viewModel?.title?.postValue(title ?: "")
                }
            }
            webView.webViewClient = InterceptingWebViewClient()
            // Without a "URL" extra nothing is loaded and the WebView stays blank.
            intent?.getStringExtra("URL")?.let { url ->
                webView.loadUrl(url)
            }
        }
        binding?.backView?.setOnClickListener(BackClickListener(this, 0))
    }

    class InterceptingWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            DataOfficerHolder.getInstance().onRequest()
            // The default implementation returns null, which lets the WebView load the resource
            // itself after the notification.
            return super.shouldInterceptRequest(view, request)
        }
    }


    companion object {
        const val NO_FLAGS = 0

        /**
         * JavaScript, DOM storage and databases are on, while pages from file URLs cannot read
         * other files or other origins.
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun configureWebView(webView: WebView) {
            webView.settings.apply {
                allowFileAccess = true
                setAllowFileAccessFromFileURLs(false)
                allowContentAccess = true
                setAllowUniversalAccessFromFileURLs(false)
                setAppCacheEnabled(true)
                javaScriptEnabled = true
                databaseEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = true
                useWideViewPort = false
            }
            // Lets an HTTPS page load some HTTP subresources under the WebView's compatibility
            // policy instead of blocking all of them.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

}
