/*
 * Supplies one value from a SimpleWebActivity selected by kind: a load log line, a string extra
 * from the launch intent, a preload flag, or a new JsBridge over its web view.
 */
package app.ui.web

import app.util3.BackgroundUtils
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity

class WebActivityValueSupplier(
    val activity: SimpleWebActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when(kind) {
        0 -> {
            "load:: linkUrl: ${ activity.linkUrl }, thread=${BackgroundUtils.currentThreadName()}"
        }
        1 -> {
            activity.intent?.getStringExtra("from").orEmpty()
        }
        2 -> {
            activity.intent?.getStringExtra("link_url").orEmpty()
        }
        3 -> {
            activity.intent?.getStringExtra("page_name").orEmpty()
        }
        4 -> {
            // True only when the extra is present and true; a missing intent gives false.
            activity.intent?.getBooleanExtra("user_preload", false) == true
        }
        else -> JsBridge(
            activity,
            activity.webView,
        )
    }
}
