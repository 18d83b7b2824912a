package callbacks

import app.services2.ServiceLocator
import app.ui.callbacks.ActionDispatcher
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity

/**
 * The guide's end (kind 1 of DownloadGuideActivity): with the page shown and whether the guide was
 * skipped, ActionDispatcher kind 3 logs how it ended and closes the screen.
 */
class FinishAction(val activity: DownloadGuideActivity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(page: Any?, skipped: Any?) {
        ActionDispatcher(activity, 3).invoke(page, ServiceLocator.getSettings(), skipped)
    }
}
