/*
 * Two interval values, for five-star and lower ratings; Default uses 7 and 2.
 */
package com.synerix.android.downloader.scaffold.remoteconfig.model

import androidx.annotation.Keep

@Keep
public data class StarShowConfig(
    val star5Interval: Int,
    val starBelow5Interval: Int,
) {
    public companion object Companion {
        @JvmField
        public val Default: StarShowConfig = StarShowConfig(7, 2)
    }
}
