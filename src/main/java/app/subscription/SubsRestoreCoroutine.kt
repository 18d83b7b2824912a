/*
 * Restores purchases from the subscription screen. It logs a click event only for settings variant
 * 0, marks the activity as restoring and refreshes billing. It then shows a "no subscription"
 * toast or finishes the activity, both on the main thread, depending on VIP status. As a suspend
 * function of CoroutineScope, it ignores the scope and calls run.
 */
package app.subscription

import app.analytics.PlayerAnalyticsTracker
import app.billing2.VipBillingManager
import app.purchase.vip.PurchaseFacade
import app.services2.ServiceLocator
import app.util3.SystemUtils
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import lanrimex.twitter.videoindir.savegif.twdown.R

internal class SubsRestoreCoroutine(
    private val activity: SubsManagementActivity
) : suspend (CoroutineScope) -> Unit {
    /** The restore as the suspend lambda that the screen's restore button launches (no continuation is held). */
    constructor(activity: SubsManagementActivity, continuation: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (ServiceLocator.getSettings().variant) {
            0 -> PlayerAnalyticsTracker.logEvent("settings_subscription_restore_click")
        }
        activity.isRestoring = true
        PurchaseFacade.getBillingManager().refreshAndHandle()
        // VIP status is read only after refreshAndHandle returns.
        if (!VipBillingManager.isVip()) {
            // The toast and finish are UI calls, so they switch to Main whatever dispatcher run
            // was started on.
            withContext(Dispatchers.Main) {
                SystemUtils.showToast(R.string.no_subscription_found)
            }
        } else {
            withContext(Dispatchers.Main) {
                activity.finish()
            }
        }
    }
}
