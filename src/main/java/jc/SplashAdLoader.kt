package jc

import android.app.Activity
import app.ads.bootstrap.AdBootstrap
import kotlinx.coroutines.withTimeoutOrNull

/** Waits for the splash's open ad while the splash is on screen. */
class SplashAdLoader {

    /** The open ad once it has loaded, or null when none loads within [timeoutMs]. */
    suspend fun awaitAd(activity: Activity, timeoutMs: Long): Any? =
        withTimeoutOrNull(timeoutMs) { AdBootstrap.loadOpenAd() }
}
