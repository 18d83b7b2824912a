package app.util2

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import app.common.CoroutineUtils
import app.http.AnalyticsReporter
import jk.ActivityStack

/**
 * Sends the user to the launcher's home screen (the main screen's back action, MainActivityAction
 * 0). Moved here from AbstractEncoder's companion, an R8-merged holder of unrelated members that
 * does not compile.
 */
object HomeNavigator {
    @JvmStatic
    fun goToHome() {
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val activityStack = ActivityStack.INSTANCE
        // Prefer the first live activity; fall back to the application context
        val sActivity: ContextWrapper = if (!activityStack.isInBackground) {
            activityStack.getActivities().firstOrNull { CoroutineUtils.isActivityAlive(it) }
                ?: AnalyticsReporter.getAppContext()
        } else {
            AnalyticsReporter.getAppContext()
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // which the flags assignment above has already set.
        if (sActivity !is Activity) {
            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        sActivity.startActivity(startMain)
    }
}
