package com.android.now.uid.deviceinfo

/**
 * Hardware and build details of the device, with the install times of well-known apps.
 */
data class InternalDeviceFingerprint(
    val cpuCores: Int,
    val device: String,
    val memorySize: String,
    val fingerprint: String,
    val brand: String,
    val manufacturer: String,
    val product: String,
    val model: String,
    val productInstallTime: InstallProductTime,
)
