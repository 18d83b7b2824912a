package webui

import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity

/** SimpleWebActivity's lazy values: 0 the link the page loads (its `link_url` extra), 1 its chrome client. */
class WebLazyInit(val activity: SimpleWebActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.linkUrl.value
        else -> WebChrome(activity)
    }
}
