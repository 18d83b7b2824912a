/*
 * Immutable log of cold-start ad show timestamps plus a skip count; append and skip return updated
 * copies, and getLastShowTime gives 0 when none exist.
 */
package com.synerix.android.downloader.scaffold.adhelper.config.coldstart

import androidx.annotation.Keep

@Keep
data class ColdStartAdShowRecord(val showTimestamps: List<Long>, val skipTimes: Int = 0) {
    fun append(timestamp: Long): ColdStartAdShowRecord {
        return copy(showTimestamps = showTimestamps + timestamp)
    }

    fun getShowedTimes() = showTimestamps.size

    fun getLastShowTime(): Long = showTimestamps.lastOrNull() ?: 0L

    fun skip(): ColdStartAdShowRecord {
        return copy(skipTimes = skipTimes + 1)
    }

}
