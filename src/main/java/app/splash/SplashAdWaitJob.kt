/*
 * Suspends until the remote-config enabled flag is false, then moves the splash screen on; a flag
 * that is already false resumes at once.
 */
package app.splash

import app.config2.RemoteConfigHolder
import com.synerix.android.downloader.scaffold.ui.feature.splash.SplashActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

object SplashAdWaitJob {
    suspend fun awaitSplashAd(activity: SplashActivity) {
        (RemoteConfigHolder.enabledState as StateFlow<Boolean>).first { !it }
        activity.navigateNext()
    }
}
