package app.storage2

import app.feedback2.FeedbackDeviceInfo
import ui.membership.DeviceInfoCollector

/**
 * The fields stored with every feedback form: the device's fields, read by DeviceInfoCollector
 * when the form is sent.
 */
class PreferenceStore(private val deviceInfo: FeedbackDeviceInfo = FeedbackDeviceInfo()) {

    fun getPreferences(): Map<String, String> {
        DeviceInfoCollector(deviceInfo).collect()
        return deviceInfo.toMap()
    }
}
