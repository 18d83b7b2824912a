/*
 * While the activity is started, collects the database history list and hands each emission to
 * onHistoryUpdate; collection restarts on every return to STARTED.
 */
package app.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.darktheme.DarkThemeRepository
import app.data.AppDatabase
import com.synerix.android.downloader.scaffold.ui.base.BaseActivity

internal object ObserveLifecycleStarted {

    suspend fun observe(activity: BaseActivity) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DarkThemeRepository.getDefaultThemeType()
            AppDatabase.getInstance().historyList
                .collect {
                    // A set canCheckClipboard flag swallows one emission: the flag is cleared and
                    // that list is not delivered.
                    if (activity.canCheckClipboard) {
                        activity.canCheckClipboard = false
                    } else {
                        activity.onHistoryUpdate(it)
                    }
                }
        }
    }
}
