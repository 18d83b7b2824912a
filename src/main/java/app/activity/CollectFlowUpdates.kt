/*
 * Forwards every value emitted by the settings flow to the activity's onSettingsUpdate.
 */
package app.activity

import app.prefs.AppSettings
import com.synerix.android.downloader.scaffold.ui.base.BaseActivity

internal object CollectFlowUpdates {

    suspend fun collect(activity: BaseActivity) {
        AppSettings.getSettingsFlow3().collect {
            activity.onSettingsUpdate(it)
        }
    }
}
