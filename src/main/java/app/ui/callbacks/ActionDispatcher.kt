package app.ui.callbacks

import app.analytics.PlayerAnalyticsTracker
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity
import java.lang.Runnable as Finisher
import app.analytics3.Analytics
import params.EventParams as ParamsBuilder

// Three-argument callback shared by several call sites: `kind` selects the behaviour,
// `target` is the captured object it works on.
class ActionDispatcher(val target: Any, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments are cast to the types each kind expects, so a mismatched kind throws
     * ClassCastException. Kinds outside 0 to 6 run the Finisher. Kinds 0 to 2, 4 and 6 (text-field
     * selection and layout internals of the Compose library) and 5 (an error forwarded to the
     * family-ad DispatchLambda, which stays out of the build) are not built here: nothing in the
     * project constructs them.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Logs how the guide dialog was closed, then finishes the activity.
        3 -> { val index = p1 as Int; val tracker = p2 as PlayerAnalyticsTracker; val hidden = p3 as Boolean
            // Only tracker kind 0 logs an event; the activity finishes whichever way the dialog
            // closed.
            if (hidden) {
                when (tracker.kind) {
                    0 -> { val params = ParamsBuilder(); params.put("index", index.toString()); Analytics.logEvent("guide_dialog_hide", params.bundle) }
                    else -> {}
                }
            } else {
                when (tracker.kind) {
                    0 -> { val params = ParamsBuilder(); params.put("index", index.toString()); Analytics.logEvent("guide_dialog_done_click", params.bundle) }
                    else -> {}
                }
            }
            (target as DownloadGuideActivity).finish()
            Unit }
        else -> { (target as Finisher).run()
            Unit }
    }
}
