/*
 * After waiting the given delay, decides whether the splash screen hands off to the purchase page
 * or to the main screen, then starts that activity and finishes the splash. It copies the
 * launching intent's extras, tags certain push actions and the splash scene, and computes a
 * numeric reason code that is logged as an event. Code 1 records a show for the
 * subscription-launch window and opens the purchase page; every other code records a block and
 * opens the main screen. Both paths forward the merged extras and any deeplink data.
 */
package app.splash

import android.content.Intent
import android.os.Bundle
import com.synerix.android.downloader.scaffold.ui.feature.splash.SplashActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import app.billing2.VipBillingManager
import app.services2.ServiceLocator
import androidx.core.os.bundleOf
import app.windowcontrol.WindowShowController
import app.windowtype.WindowType as WindowScene
import ads.cooling.FeatureGates
import app.analytics3.StartupTimes
import app.util3.SystemUtils
import app.launch.LaunchFlags
import app.navigation.MainIntentFactory
import kotlinx.coroutines.delay

class SplashNavigationJob(
    private val delayMs: Long,
    private val activity: SplashActivity
) {
    suspend fun run() {
        delay(delayMs)

        // Copying into a new Bundle lets keys be added without touching the launching intent's own
        // extras; a null intent or null extras yields an empty bundle.
        val mergedExtras = Bundle(activity.intent?.extras ?: Bundle())
        val action = activity.intent?.extras?.getString("action")
        // Only these four action values get the extra marker key; any other action, or none,
        // leaves the bundle without it.
        if (action == "open_url" || action == "download_url" || action == "open_feed"|| action == "open_activity") {
            mergedExtras.putInt("fcm_key", 539035696)
        }
        mergedExtras.putString("key_splash_scene", activity.splashScene)

        // Reason code for the paywall decision; only 1 opens the purchase page
        val vipCheck = when {
            // Branches are checked in order, so a VIP user reports -1 even when the later
            // conditions would also hold.
            VipBillingManager.isVip() -> {
                -1
            }

            LaunchFlags.isActive() -> {
                -2
            }

            !WindowShowController.shouldShowWindow(WindowScene.SUBSCRIPTION_LAUNCH) -> {
                -3
            }

            else -> {
                // Since && binds tighter than ||, -5 applies when either channel group fully
                // holds: that channel matches, this is the first launch today, and the SIM country
                // is absent from that channel's list.
                if (FeatureGates.isAllowedAdUser()) {
                    -4
                } else if (ServiceLocator.getAppRes().buildConfig.channel == "fbd2" &&
                    StartupTimes.isFirstLaunchToday() && !FeatureGates.fbdUserIds.value.contains(SystemUtils.getSimCountry()) ||
                    ServiceLocator.getAppRes().buildConfig.channel == "xd" && StartupTimes.isFirstLaunchToday() &&
                    !FeatureGates.reserveFlag.value.contains(SystemUtils.getSimCountry())
                ) {
                    -5
                } else {
                    1
                }
            }
        }
        ServiceLocator.getSettings().logCustomEvent(
            "splash_vip_check",
            bundleOf("data" to vipCheck.toString())
        )
        if (vipCheck == 1) {
            WindowShowController.recordShow(WindowScene.SUBSCRIPTION_LAUNCH)
            activity.fillLaunchExtras(mergedExtras, true)
            val deeplink = activity.intent?.data
            val intent = Intent(activity, PurchaseActivity::class.java)
            // This key is added only on the purchase path, after fillLaunchExtras has already run
            // with true.
            mergedExtras.putString("key_page_from", "splash")
            intent.putExtras(mergedExtras)
            deeplink?.let { intent.data = it }
            activity.startActivity(intent)
            activity.finish()
            return
        }

        // Every code other than 1 reaches here and counts as a blocked subscription-launch window.
        WindowShowController.recordBlock(WindowScene.SUBSCRIPTION_LAUNCH)
        val intentMain = MainIntentFactory.create(null, activity)
        activity.fillLaunchExtras(mergedExtras, false)
        intentMain.putExtras(mergedExtras)
        activity.intent.data?.let { intentMain.data = it }
        activity.startActivity(intentMain)
        // Zero animation ids suppress the transition into the main screen.
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }
}
