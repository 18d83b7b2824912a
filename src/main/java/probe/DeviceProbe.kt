package probe

import android.os.Build

/**
 * Reads the device's make, model and API level (ProviderFactory kind 28).
 */
object DeviceProbe {
    fun probe(): Map<String, Any> = mapOf(
        "manufacturer" to Build.MANUFACTURER,
        "model" to Build.MODEL,
        "sdk_int" to Build.VERSION.SDK_INT,
    )
}
