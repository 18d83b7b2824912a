package com.android.now.uid.deviceinfo

/**
 * The device description posted to the uid service: the app id and version, the advertising and
 * Android ids, and the outside and inside device fingerprints.
 */
data class DeviceInfoModel(
    val id: String,
    val version: String,
    val gaid: String,
    val uuid: String,
    val externalDeviceFingerprint: ExternalDeviceFingerprint,
    val internalDeviceFingerprint: InternalDeviceFingerprint,
)
