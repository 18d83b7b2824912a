/*
 * Syncs the enable_gif_as_gif setting, reads its stored boolean from the app data store with true
 * as the default, and logs a gif_video_as_gif_click event carrying that value as "type" only when
 * the settings variant is 0.
 */
package app.main

import app.analytics3.Analytics
import params.EventParams as ParamsBuilder
import app.prefs.AppSettings
import app.services2.ServiceLocator
import app.util3.getAppDataStore2
import app.util3.readBooleanPref
import com.android.now.appcontext.AppContextHolder

internal suspend fun gifAsGifSettingTask() {
    val key = "enable_gif_as_gif"
    AppSettings.syncSetting(key)
    val sp = ServiceLocator.getSettings()
    val value = readBooleanPref(getAppDataStore2(AppContextHolder.appContext), key, true)
    when (sp.variant) {
        0 -> Analytics.logEvent(
            "gif_video_as_gif_click",
            ParamsBuilder().apply { param("type", value.toString()) }.bundle
        )

        else -> {}
    }
}
