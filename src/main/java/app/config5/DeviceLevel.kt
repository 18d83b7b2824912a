package app.config5

/**
 * How capable the device is, from worst to best; DeviceConfig.getDeviceLevel() picks one.
 */
enum class DeviceLevel {
    BAD,
    LOWER,
    MEDIUM,
    NORMAL
}
