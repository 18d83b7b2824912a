package com.synerix.android.downloader.scaffold.common.advert.config

import androidx.annotation.Keep

/**
 * A full-screen ad's remote config (JSON, e.g. `{"dailyTimes":1,"interval":1,"timeoutSeconds":12}`):
 * at most dailyTimes shows a day, at least interval launches apart, and the load waited for up to
 * timeoutSeconds. isRemoveAds marks the config given to users who get no such ad.
 */
@Keep
data class FullScreenAdConfig(
    val dailyTimes: Int? = null,
    val interval: Int? = null,
    val timeoutSeconds: Int? = null,
    val isRemoveAds: Boolean? = null,
)
