/*
 * Decides what the splash screen does after trying to load an opening ad within a time limit. A
 * loaded ad sets the activity's ad status and logs a success event. On first launch only, it then
 * hands off to SplashAdWaitJob in the activity's lifecycle scope; later launches navigate at once.
 * A miss sets a different status, logs a timeout event and navigates.
 */
package app.splash

import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads.bootstrap.AdManager
import app.ads.bootstrap.adManager
import app.ads.bootstrap.AdBootstrap
import app.analytics3.StartupTimes
import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.ui.feature.splash.SplashActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object SplashAdResultHandler {
    suspend fun handleResult(timeoutMs: Long, activity: SplashActivity, startTime: Long) {
        // withTimeoutOrNull gives null when timeoutMs runs out, so any null result here takes the
        // timeout branch.
        val splashAd = withTimeoutOrNull(timeoutMs) { AdBootstrap.loadOpenAd() }
        if (splashAd != null) {
            activity.adStatus = "1"
            // The time field is elapsedRealtime minus startTime, so callers must take startTime
            // from that same clock.
            ServiceLocator.getSettings().logCustomEvent(
                "splash_ad_load_success",
                bundleOf(
                    "ad_platform" to AdManager.adManager?.platform?.name,
                    "ad_type" to "Interstitial",
                    "time" to SystemClock.elapsedRealtime() - startTime,
                    "first_launch" to (StartupTimes.getStartUpCount() == 1).toString()
                )
            )
            if (StartupTimes.getStartUpCount() == 1) {
                // The job is kept on activity.loadJob, and navigation waits on the remote-config
                // flag instead of happening here.
                activity.loadJob = activity.lifecycleScope.launch {
                    SplashAdWaitJob.awaitSplashAd(activity)
                }
            } else {
                activity.navigateNext()
            }
        } else {
            activity.adStatus = "3"
            ServiceLocator.getSettings().logCustomEvent(
                "splash_ad_load_timeout",
                bundleOf(
                    "ad_platform" to AdManager.adManager?.platform?.name,
                    "ad_type" to "Interstitial",
                    "time" to SystemClock.elapsedRealtime() - startTime,
                    "first_launch" to (StartupTimes.getStartUpCount() == 1).toString()
                )
            )
            activity.navigateNext()
        }
    }
}
