/*
 * Reads the advertising id and limit-tracking flag from Google Play services for the app context
 * and wraps them in an AdInfo tagged with its source.
 */
package app.adid

import ads.info.AdInfo
import app.services.ServiceProvider
import com.android.now.appcontext.AppContextHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class GoogleAdIdProvider : ServiceProvider<AdInfo> {
    override fun getService(): AdInfo? {
        // Any exception from the lookup yields null instead of reaching the caller.
        return runCatching {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.appContext)
            AdInfo(
                adInfo.id.orEmpty(),
                adInfo.isLimitAdTrackingEnabled,
                "AdvertisingIdClient"
            )
        }.getOrNull()
    }
}
