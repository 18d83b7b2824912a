package com.bumptech.glide

/**
 * Not Glide code: an obfuscated static holder of the compiled build. postAnalyticsEvent is the
 * download repository's hook run after its downloads change.
 */
object AnalyticsEvents {
    @JvmStatic
    fun postAnalyticsEvent() = app.flow.startServiceIfHasDownloading()
}
