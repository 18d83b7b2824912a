/*
 * Immutable running ad-value total with a creation time; add returns a new summed copy.
 */
package com.synerix.android.downloader.scaffold.adhelper.advalue

import androidx.annotation.Keep

@Keep
data class AdValueRecord(
    val createdAt: Long,
    val sumValue: Double
) {
    fun add(value: Double): AdValueRecord {
        return copy(sumValue = sumValue + value)
    }

    companion object
}
