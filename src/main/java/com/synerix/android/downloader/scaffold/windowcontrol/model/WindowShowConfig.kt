package com.synerix.android.downloader.scaffold.windowcontrol.model

import androidx.annotation.Keep
import com.synerix.android.downloader.scaffold.remoteconfig.model.StartThreshold

/**
 * Remote-config rules for how often one window (popup, ad, dialog) may show. A value of 0 or
 * less, or a blank/null string, turns the matching rule off; WindowShowController checks them in
 * turn against the window's WindowShowStatus.
 */
@Keep
data class WindowShowConfig(
    val enable: Boolean = true,
    val showUserIds: String? = null,
    val showDays: Int = 0,
    val dailyTimes: Int = 0,
    val intervalDuration: Int = 0,
    val maxRangDays: Int = 0,
    val showCountries: String? = null,
    val startThreshold: StartThreshold? = null,
    val intervalDays: Int = 0,
    val lifecycleTimes: Int = 0,
    val intervalTimes: Int = 0,
    val customIntervalTimes: String? = null,
    val customIntervalDaysConfig: CustomIntervalDaysConfig? = null,
    val userCloseIntervalDaysConfig: CustomIntervalDaysConfig? = null,
    val dailyValidDurationMin: Int = 0,
    val startTimeMinThreshold: Int = 0,
    val clearIntervalInfoOnRestart: Boolean = false,
)
