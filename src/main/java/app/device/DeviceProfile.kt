package app.device

import app.config5.DeviceConfig
import app.config5.DeviceLevel

object DeviceProfile {
    /** Devices rated BAD or LOWER count as low end. */
    fun isLowEnd(): Boolean = DeviceConfig.getDeviceLevel() <= DeviceLevel.LOWER
}
