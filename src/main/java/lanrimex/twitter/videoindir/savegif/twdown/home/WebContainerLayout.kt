/*
 * Holds a top bar showing the site address, a progress bar and a lazily created web view. loadUrl
 * builds the ExtendedWebView on first use, clears its cache and constrains it under the top bar
 * before loading; later calls reuse it. The activity sets sourceUrl, activity and loginListener,
 * and clientBridge and pendingTask are built with this layout as their owner.
 */
package lanrimex.twitter.videoindir.savegif.twdown.home

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import browser.WebClientBridge
import tasks.PendingTask
import lanrimex.twitter.videoindir.savegif.twdown.R
import webview.ExtendedWebView

class WebContainerLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var sourceUrl: String? = null
    var loginListener: LoginListener? = null
    var activity: Activity? = null
    val progressBar: WebProgressBar
    val mainHandler = Handler(Looper.getMainLooper())
    val clientBridge = WebClientBridge(this)
    var webView: ExtendedWebView? = null
    val pendingTask = PendingTask(this, 11)

    init {
        inflate(context, R.layout.web_container, this)

        val spannableStringBuilder = SpannableStringBuilder("https://x.com/")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorGreen)),
            0,
            8,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tvWebSite).text = spannableStringBuilder

        progressBar = findViewById(R.id.progressBar)
    }

    /**
     * Returns null if construction throws, after printing the stack trace.
     */
    fun createWebView(): ExtendedWebView? {
        try {
            // API 21 and 22 have their own branch, built the same way
            return if (Build.VERSION.SDK_INT != 21 && Build.VERSION.SDK_INT != 22) {
                ExtendedWebView(context, clientBridge)
            } else {
                ExtendedWebView(
                    context,
                    clientBridge
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun loadUrl(url: String) {
        // The web view is created on first load and placed below the top bar
        if (webView == null) {
            // A null result leaves webView unset, so this load is skipped and the next call tries
            // again.
            val createWebView = createWebView()
            if (createWebView != null) {
                webView = createWebView
                createWebView.clearCache(true)
                val layoutParams =
                    ConstraintLayout.LayoutParams(-1, 0)
                layoutParams.topToBottom = R.id.topBar
                // 0 is the parent id, so the view stretches from the top bar to the parent's
                // bottom.
                layoutParams.bottomToBottom = 0
                addView(createWebView, layoutParams)
            }
        }
        webView?.loadUrl(url)
    }

    interface LoginListener {
        fun onLogin()
    }
}
