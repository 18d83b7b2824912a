/*
 * Runs the splash startup sequence. It waits up to three seconds for billing to initialize and for
 * an app flag, and reports an event when the whole wait exceeds five seconds. For non-VIP users it
 * then initializes ads and decides whether an opening interstitial is due, using a daily limit and
 * startup interval from the banner flag plus a stored date|shown|startup record. When an ad is
 * due, it updates the record, restarts the splash progress ticker with the ad timeout and launches
 * the ad-result and delay jobs. Otherwise it schedules navigation with the configured delay or a
 * default.
 */
package app.splash

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.synerix.android.downloader.scaffold.ui.feature.splash.SplashActivity
import app.billing2.VipBillingManager
import app.purchase.vip.PurchaseFacade
import app.services2.ServiceLocator
import app.ads.bootstrap.AdManager
import ads.cooling.FeatureGates
import app.analytics.EventReporter
import app.analytics3.StartupTimes
import app.util3.BackgroundUtils
import app.util3.TaggedLogger as ErrorLogger
import app.util3.LocalePrefs
import app.util3.AppInfo
import app.core.AppServices
import app.ads.AdProviderRegistry
import app.launch.LaunchFlags
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

class SplashStartupJob(
    private val activity: SplashActivity
) {
    suspend fun run() {
        val start = SystemClock.elapsedRealtime()
        val billingManager = PurchaseFacade.getBillingManager()
        // A thrown failure from the wait is only logged, so startup still carries on.
        runCatching {
            billingManager.initLatch.await(3000L, TimeUnit.MILLISECONDS)
        }.onFailure { error ->
            AppServices.getLogger()?.let { reporter ->
                (reporter as ErrorLogger).logError(error) { }
            }
        }
        AppInfo.awaitFlag(3_000L)
        val cost = SystemClock.elapsedRealtime() - start
        // Reported only when both waits together took longer than 5 s.
        if (cost > 5_000) {
            EventReporter.report("startup_wait_timeout", null)
        }

        if (!VipBillingManager.isVip()) {
            AdManager.initialize(ServiceLocator.getApplication())
        }

        if (!VipBillingManager.isVip()) {
            val fullScreenAdConfig = FeatureGates.bannerFlag.value
            val showAd = fullScreenAdConfig?.let {
                // Needs a positive dailyTimes and a non-null interval; if either is missing, or
                // the config itself is null, showAd is false.
                val pair = it.dailyTimes?.takeIf { it > 0 }?.let { times ->
                    it.interval?.let { interval ->
                        times to interval
                    }
                } ?: return@let false
                // An ad is due if today's count is below the limit and more than interval startups
                // have passed, or if the stored date is not today. Example: limit 2, interval 3,
                // record today|1|10 and startup count 14 give 1 < 2 and 4 > 3, so true. A missing
                // or malformed record defaults its third field to -999, so the interval check
                // passes.
                val ad = pair.first
                val interval = pair.second
                // Record format: date|shownCount|startupCount
                val record = LocalePrefs.getString("open_interstitial_ad_record")
                    .split("|")
                    .takeIf { it.size == 3 }
                    ?.let { list ->
                        Triple(list[0], list[1].toInt(), list[2].toInt())
                    }
                    ?: Triple(BackgroundUtils.todayDate(), 0, -999)
                (record.second < ad && StartupTimes.getStartUpCount() - record.third > interval) or
                        (record.first != BackgroundUtils.todayDate())
            } ?: false
            ServiceLocator.getSettings().logCustomEvent(
                "splash_ad_check",
                bundleOf(
                    "ad_platform" to AdProviderRegistry.provider?.getPlatform()?.name,
                    "data" to showAd.toString()
                )
            )
            if (showAd) {
                // Here the default third field is the current startup count; either way, the write
                // below replaces it.
                val record = LocalePrefs.getString("open_interstitial_ad_record")
                    .split("|")
                    .takeIf { it.size == 3 }
                    ?.let { list ->
                        Triple(list[0], list[1].toInt(), list[2].toInt())
                    }
                    ?: Triple(BackgroundUtils.todayDate(), 0, StartupTimes.getStartUpCount())
                // On the same day the shown count is incremented; on a new day it resets to 1.
                // Both branches store the current startup count for the next interval check.
                if (record.first == BackgroundUtils.todayDate()) {
                    LocalePrefs.setString(
                        "open_interstitial_ad_record",
                        "${BackgroundUtils.todayDate()}|${record.second + 1}|${StartupTimes.getStartUpCount()}"
                    )
                } else {
                    LocalePrefs.setString(
                        "open_interstitial_ad_record",
                        "${BackgroundUtils.todayDate()}|1|${StartupTimes.getStartUpCount()}"
                    )
                }
                // timeoutSeconds is converted to milliseconds, falling back to 12 s when unset.
                val duration = FeatureGates.bannerFlag.value?.timeoutSeconds?.let { it.toInt() * 1000L }
                    ?: 12_000L
                val viewModel = activity.splashViewModel.value
                val onComplete = { activity.onSplashComplete() }
                // Cancelling the old ticker and resetting progress makes the bar run from zero
                // over the ad timeout, and the ticker calls onSplashComplete when it fills.
                viewModel.progressJob?.cancel(null)
                viewModel.progress.value = 0f
                viewModel.progressJob = viewModel.viewModelScope.launch {
                    SplashProgressTicker(viewModel, duration, onComplete).run()
                }
                val startLoad = SystemClock.elapsedRealtime()
                ServiceLocator.getSettings().logCustomEvent(
                    "splash_ad_load_start",
                    bundleOf(
                        "ad_platform" to AdProviderRegistry.provider?.getPlatform()?.name,
                        "ad_type" to "Interstitial",
                        "first_launch" to (StartupTimes.getStartUpCount() == 1).toString()
                    )
                )
                // The ad-result handler and the splash delay run concurrently in the activity's
                // scope. The return below skips the navigation scheduling at the end.
                activity.lifecycleScope.launch {
                    SplashAdResultHandler.handleResult(duration, activity, startLoad)
                }
                activity.lifecycleScope.launch {
                    SplashDelayJob.delayForSplash(activity)
                }
                return
            }
            // Sets the scene that SplashNavigationJob forwards under key_splash_scene, for a
            // non-VIP launch with no ad due.
            activity.splashScene = "2"
        }
        // A non-positive configured delay falls back to 1000 ms when LaunchFlags is active, else
        // 500 ms.
        val localDelay = activity.configuredDelayMs.value.toLong().takeIf { it > 0 }
        activity.scheduleNavigation(
            localDelay ?: if (LaunchFlags.isActive()) {
                1_000L
            } else {
                500L
            }
        )
    }
}
