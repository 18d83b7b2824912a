/*
 * Listener interface for WebView events: loading progress, a window closing or being requested,
 * and a page finishing loading.
 */
package lanrimex.twitter.videoindir.savegif.twdown.webview

import android.os.Message
import android.webkit.WebView
import androidx.annotation.Keep

@Keep
interface WebViewCallback {
    fun onProgressChanged(webView: WebView, newProgress: Int)
    fun onCloseWindow(window: WebView)
    /**
     * Both view and resultMsg are nullable, so implementations must handle null for either.
     */
    fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?)
    fun onPageFinished(view: WebView, url: String)
}
