package handlers

import app.download.ui.DownloadUtils
import com.synerix.android.downloader.scaffold.common.socialapp.AppType
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity

/** The guide's "open the app" (kind 18 of DownloadGuideActivity): opens X, or its store page. */
class SkipAction(val activity: DownloadGuideActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        DownloadUtils.openAppOrStore(activity, null, AppType.X)
    }
}
