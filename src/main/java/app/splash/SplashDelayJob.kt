/*
 * Passes the activity and 3000 ms to awaitAd on the loader taken from the first entry of
 * AdConfig.loaders.
 */
package app.splash

import app.ads.bootstrap.AdConfig
import com.synerix.android.downloader.scaffold.ui.feature.splash.SplashActivity
import jc.SplashAdLoader

object SplashDelayJob {
    suspend fun delayForSplash(activity: SplashActivity) {
        val splashAdLoader: SplashAdLoader = AdConfig.loaders.value.first.value
        splashAdLoader.awaitAd(activity, 3000L)
    }
}
