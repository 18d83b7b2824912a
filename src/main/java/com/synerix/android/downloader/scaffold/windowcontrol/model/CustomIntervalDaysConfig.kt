package com.synerix.android.downloader.scaffold.windowcontrol.model

import androidx.annotation.Keep

/**
 * A list of day gaps, comma separated ("0,3,7"), between shows of a window. With naturalDay the
 * gaps count calendar days, otherwise the days on which the window was tried.
 */
@Keep
data class CustomIntervalDaysConfig(
    val intervalDays: String = "",
    val naturalDay: Boolean = false,
)
