package com.synerix.android.downloader.scaffold.windowcontrol.model

import androidx.annotation.Keep
import app.windowtype.WindowType
import com.synerix.android.downloader.scaffold.remoteconfig.model.StartThreshold

/**
 * Remote rules for one window. A count or duration of 0 or less, and a null or blank list,
 * switch its rule off.
 */
@Keep
public data class WindowShowConfig(
    val enable: Boolean,
    /** Comma-separated user ids the window is limited to. */
    val showUserIds: String?,
    /** Comma-separated country codes the window is limited to. */
    val showCountries: String?,
    /** Most days with a show. */
    val showDays: Int,
    /** Most shows per day. */
    val dailyTimes: Int,
    /** Shows allowed in one app lifecycle. */
    val lifecycleTimes: Int,
    /** Seconds between two shows. */
    val intervalDuration: Int,
    /** Days between two shows. */
    val intervalDays: Int,
    /** Tries skipped after each show. */
    val intervalTimes: Int,
    /** Days after the first show during which the window may show. */
    val maxRangDays: Int,
    val startThreshold: StartThreshold?,
    /** Minutes after the day's first try before the window may show. */
    val startTimeMinThreshold: Int,
    /** Minutes after the day's first show during which it may show again. */
    val dailyValidDurationMin: Int,
    /** Comma-separated numbers of tries to skip between shows; the last one repeats. */
    val customIntervalTimes: String?,
    val customIntervalDaysConfig: CustomIntervalDaysConfig?,
    /** Days to wait after the user closed the window, by close count. */
    val userCloseIntervalDaysConfig: CustomIntervalDaysConfig?,
    val clearIntervalInfoOnRestart: Boolean,
) {
    companion object {
        /**
         * The rules used for a window the remote config does not name: enabled, with every rule
         * switched off.
         */
        val Default: Map<String, WindowShowConfig> = WindowType.entries.associate {
            it.key to WindowShowConfig(true, null, null, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, null, null, null, false)
        }
    }
}
