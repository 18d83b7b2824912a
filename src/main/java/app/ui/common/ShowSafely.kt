package app.ui.common

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

/**
 * Shows the dialog unless its activity is finishing or gone; a failure to show is logged, not
 * thrown.
 */
fun Dialog.showSafely() {
    var ctx = context
    while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
    val activity = ctx as? Activity
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
    try {
        show()
    } catch (e: Exception) {
        logThrowable(e)
    }
}
