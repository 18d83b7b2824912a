/*
 * Launches MainStartupTask2 each time the activity reaches RESUMED, cancels it when the activity
 * leaves RESUMED, and returns once the activity is destroyed.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity

class ActivityResumeWaiter(private val activity: MainActivity) {
    suspend fun await() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            MainStartupTask2(activity).run()
        }
    }
}
