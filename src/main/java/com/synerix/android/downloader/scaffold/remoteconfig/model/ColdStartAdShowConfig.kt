/*
 * Cold-start ad limits: a daily count, an interval and a timeout in seconds that timeoutMills
 * converts, e.g. 10 gives 10000. Default sets dailyTimes to Int.MAX_VALUE and interval 0.
 */
package com.synerix.android.downloader.scaffold.remoteconfig.model

import androidx.annotation.Keep

import kotlin.time.Duration.Companion.seconds

@Keep
public data class ColdStartAdShowConfig(
    val dailyTimes: Int,
    val interval: Int,
    val timeoutSeconds: Int,
) {
    public companion object Companion {
        @JvmField
        public val Default: ColdStartAdShowConfig =
            ColdStartAdShowConfig(dailyTimes = Int.MAX_VALUE, interval = 0, timeoutSeconds = 10)
    }

    public val timeoutMills: Long
        get() = timeoutSeconds.seconds.inWholeMilliseconds

}
