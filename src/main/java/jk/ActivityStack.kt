package jk

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's open activities, oldest first, and whether none of them is started (the app is in the
 * background). It follows the activities once registered with the Application as its
 * lifecycle callbacks; until then it holds none and reports the app as in the background.
 */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {
    companion object {
        @JvmField
        val INSTANCE = ActivityStack()
    }

    private val activities = ArrayList<Activity>()
    private var startedCount = 0

    val isInBackground: Boolean
        get() = startedCount == 0

    /** The open activities, the newest first. */
    fun getActivities(): List<Activity> = activities.asReversed().toList()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
