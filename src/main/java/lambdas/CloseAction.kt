package lambdas

import actions.ActionRouter
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity

/** The guide's link (kind 8 of DownloadGuideActivity): opens the url in the web page screen. */
class CloseAction(val activity: DownloadGuideActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(url: Any?) {
        ActionRouter.openSimpleWebDefault(activity, url as String)
    }
}
