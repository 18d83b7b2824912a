/*
 * Overwrites the fields of the given FeedbackDeviceInfo in place on each collect call. It fills
 * app version and package, SDK level, device model, locale, SIM country and three identifiers read
 * from DeviceIdStore.
 */
package ui.membership

import android.os.Build
import app.feedback2.FeedbackDeviceInfo
import androidx.appcompat.app.AppCompatDelegate
import app.services2.ServiceLocator
import app.util3.SystemUtils
import deviceid.DeviceIdStore

internal class DeviceInfoCollector(private val deviceInfo: FeedbackDeviceInfo) {
    fun collect() {
        deviceInfo.versionName = ServiceLocator.getAppRes().buildConfig.appVersionName
        deviceInfo.packageName = ServiceLocator.getAppRes().buildConfig.appPackage
        deviceInfo.androidSDKVersion = "${Build.VERSION.SDK_INT}"
        // Joined with '#'; manufacturer A, brand B and model C give A#B#C.
        deviceInfo.deviceModel = "${Build.MANUFACTURER}#${Build.BRAND}#${Build.MODEL}"

        val context = ServiceLocator.getContext()
        // Prefers the locale set through AppCompatDelegate. When that list is empty, it falls back
        // to the first locale of the system configuration.
        val locale = AppCompatDelegate.getApplicationLocales().get(0)
            ?: context.resources.configuration.locales[0]
        deviceInfo.locale = locale.toString()

        deviceInfo.simCountry = SystemUtils.getSimCountry()

        deviceInfo.advertId = DeviceIdStore.getId("advert_id")
        deviceInfo.androidId = DeviceIdStore.getId("android_id")
        deviceInfo.customUserId = DeviceIdStore.getId("app_custom_user_id")
    }
}
