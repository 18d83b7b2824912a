package device

/**
 * The device totals of tc.DeviceInfo as one value (ProviderFactory kind 8).
 */
data class DeviceInfo(val totalRam: String, val totalStorage: String) {
    companion object {
        fun load(): DeviceInfo = DeviceInfo(tc.DeviceInfo.totalRam(), tc.DeviceInfo.totalStorage())
    }
}
