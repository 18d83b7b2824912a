/*
 * Singleton lifecycle callback that sends an ActivityLogMessage with a per-event code to the
 * shared analytics logger for each activity resume, pause, start, stop, state save and destroy;
 * creation is ignored.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.log.AnalyticsHolder
import app.log.AnalyticsLogger

/**
 * Logs activity lifecycle events under the "PageLogger" tag.
 */
object ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks
{
    // Called once per logged event, so the tag is applied again each time.
    @JvmStatic
    fun logger(): AnalyticsLogger
    {
        val base = AnalyticsHolder.instance
        base.tag("PageLogger") // Tag the shared instance
        return base
    }

    // Event codes used here: 0 resumed, 1 paused, 2 started, 3 destroyed, 4 state saved, 5
    // stopped.
    override fun onActivityResumed(activity: Activity)
    {
        logger().log(ActivityLogMessage(activity, 0))
    }

    override fun onActivityDestroyed(activity: Activity)
    {
        logger().log(ActivityLogMessage(activity, 3))
    }

    override fun onActivityStarted(activity: Activity)
    {
        logger().log(ActivityLogMessage(activity, 2))
    }

    override fun onActivityStopped(activity: Activity)
    {
        logger().log(ActivityLogMessage(activity, 5))
    }

    override fun onActivityPaused(activity: Activity)
    {
        logger().log(ActivityLogMessage(activity, 1))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
    {
        // No-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)
    {
        logger().log(ActivityLogMessage(activity, 4))
    }
}
