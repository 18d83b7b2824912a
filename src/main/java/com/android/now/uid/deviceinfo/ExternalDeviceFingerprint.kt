package com.android.now.uid.deviceinfo

/**
 * What any app can see of the device: platform name and version, locale country and screen
 * density.
 */
data class ExternalDeviceFingerprint(
    val platform: String,
    val platformVersion: String,
    val localeCountry: String,
    val density: Float,
)
