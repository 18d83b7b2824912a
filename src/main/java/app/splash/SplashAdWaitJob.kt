package app.splash

import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.ui.feature.splash.SplashActivity
import kotlinx.coroutines.flow.first

object SplashAdWaitJob {
    suspend fun awaitSplashAd(activity: SplashActivity) {
        // Suspends until enabledState yields false, then moves on.
        ServiceLocator.festivalRes.value.enabledState.first { !it }
        activity.navigateNext()
    }
}
