package com.synerix.android.downloader.scaffold.windowcontrol.model

import androidx.annotation.Keep

/**
 * intervalDays is a comma-separated list of day gaps. With naturalDay the gaps are calendar time
 * since the last show; otherwise they count days on which a show was tried.
 */
@Keep
public data class CustomIntervalDaysConfig(val intervalDays: String, val naturalDay: Boolean)
