package app.config5

import adconfig.AdSwitch

/** The ad start's device settings: ads switched off (AdSwitch) and the device's class (DeviceConfig's level). */
object AppConfig {
    fun isDisabled(): Boolean = AdSwitch.isDisabled()

    val platform: DeviceLevel
        get() = DeviceConfig.getDeviceLevel()
}
