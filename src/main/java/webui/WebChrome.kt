package webui

import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui.web.TitleChromeClient
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity

/** SimpleWebActivity's chrome client: a page's title goes to the screen's title bar (TitleChromeClient). */
class WebChrome(activity: SimpleWebActivity) : WebChromeClient() {
    private val titles = TitleChromeClient(activity)

    override fun onReceivedTitle(view: WebView?, title: String?) {
        titles.onReceivedTitle(view, title)
    }
}
