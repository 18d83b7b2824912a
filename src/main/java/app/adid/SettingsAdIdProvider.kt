/*
 * Reads the advertising id from the secure settings entry through the app's content resolver,
 * reporting limit tracking as false and returning null if the read throws.
 */
package app.adid

import android.provider.Settings
import ads.info.AdInfo
import app.services.ServiceProvider
import com.android.now.appcontext.AppContextHolder

class SettingsAdIdProvider : ServiceProvider<AdInfo> {
    override fun getService(): AdInfo? {
        return runCatching {
            val app = AppContextHolder.appContext
            // A missing entry becomes an empty id, not null.
            val adId = Settings.Secure.getString(app.contentResolver, "advertising_id").orEmpty()
            AdInfo(adId, false, "SecureSettings")
        }.getOrNull()
    }
}
