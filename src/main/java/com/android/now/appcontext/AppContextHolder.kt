/*
 * Stores the application context at startup and tracks the most recent activity. The
 * androidx.startup create call sets appContext and, when the context is an Application, registers
 * this object for lifecycle callbacks. Created, started and resumed events record the activity
 * weakly. Destruction clears that record only if it is the same activity. appContext must not be
 * read before create runs.
 */
package com.android.now.appcontext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.startup.Initializer

import java.lang.ref.WeakReference

class AppContextHolder : Initializer<Unit>, Application.ActivityLifecycleCallbacks {
    companion object {
        lateinit var appContext: Context
        private var foregroundActivity: WeakReference<Activity>? = null

        /** The latest created, started or resumed activity that is not destroyed yet. */
        val activityRef: WeakReference<Activity>?
            get() = foregroundActivity

        fun trackActivity(activity: Activity) {
            // The referent comparison avoids wrapping an activity that is already tracked. A
            // cleared reference reads as null and is replaced.
            if (foregroundActivity?.get() != activity) {
                foregroundActivity = WeakReference(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        trackActivity(activity)

    override fun onActivityDestroyed(activity: Activity) {
        if (foregroundActivity?.get() == activity) {
            foregroundActivity = null
        }
    }

    override fun onActivityStarted(activity: Activity) = trackActivity(activity)

    override fun onActivityResumed(activity: Activity) = trackActivity(activity)

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun create(context: Context) {
        val applicationContext = context.applicationContext
        appContext = applicationContext
        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
