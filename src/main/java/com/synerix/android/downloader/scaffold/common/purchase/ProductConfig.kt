package com.synerix.android.downloader.scaffold.common.purchase

import androidx.annotation.Keep
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig

/**
 * The remote product configs of the paywalls (parsed from remote config JSON): which products
 * each paywall sells and the window rules it shows under.
 */
object ProductConfig {
    @Keep
    data class ProductItem(val productId: String?)

    /** The regular VIP paywall. */
    @Keep
    data class VipNormalConfig(val productList: List<ProductItem>?, val windowConfig: WindowShowConfig?)

    /** The paywall shown at launch (from the splash), with its page [style] ("A" by default). */
    @Keep
    data class SplashConfig(
        val productList: List<ProductItem>,
        val enable: Boolean,
        val windowConfig: WindowShowConfig?,
        val style: String,
    )

    /** The festival-limited offer. */
    @Keep
    data class FestivalLimitConfig(
        val productId: String?,
        val windowConfig: WindowShowConfig?,
        /** The offer's period, in epoch milliseconds. */
        val startTime: Long = 0L,
        val endTime: Long = 0L,
    ) {
        fun isInValidPeriod(): Boolean = System.currentTimeMillis() in startTime..endTime
    }
}
