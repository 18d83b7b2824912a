package com.synerix.android.downloader.scaffold.common.advert.config

import androidx.annotation.Keep

/**
 * How often one ad unit may show: at most totalTimes ever and dailyTimes a day, then a pause of
 * coolingTimes shows or coolingSeconds seconds. A null or non-positive value turns that limit off.
 */
@Keep
data class AdCoolingBean(
    val totalTimes: Int? = null,
    val dailyTimes: Int? = null,
    val coolingTimes: Int? = null,
    val coolingSeconds: Long? = null,
)
