package com.android.now.uid.deviceinfo

/**
 * First-install times (epoch millis, 0 when not installed) of the apps in social.TargetApp, in the
 * order LoginRequester passes them.
 */
data class InstallProductTime(
    val fb: Long,
    val fbLite: Long,
    val fbMessenger: Long,
    val instagram: Long,
    val instagramLite: Long,
    val tiktok: Long,
    val tiktokLite: Long,
    val whatsapp: Long,
    val snapchat: Long,
    val spotify: Long,
    val line: Long,
    val twitter: Long,
)
