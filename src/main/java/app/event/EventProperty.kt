/*
 * Holds the fields describing the app, device and user for an event; deviceModel defaults to
 * Build.MODEL when omitted.
 */
package app.event

import android.os.Build

data class EventProperty(
    val appId: String,
    val appName: String,
    val country: String,
    val appVersion: String,
    val appVersionMajor: Int,
    val resettableDeviceId: String,
    val limitedAdTracking: Boolean,
    val osVersion: Int,
    val deviceModel: String = Build.MODEL,
    val userDefaultLanguage: String
)
