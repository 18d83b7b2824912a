/*
 * Each emitted value is cast to the type its handler expects and applied to the target, which is
 * cast the same way. A wrong pairing of kind, target and value throws ClassCastException. Some
 * handlers finish an activity: when a Boolean is true, when the login check succeeds after a
 * delay, or when an entitlement arrives. Others copy an Int into view-model state.
 */
package app.promo.banner

import app.actions.VipViewModel2
import app.batch2.BatchViewModel
import app.download.ui2.HistoryViewModel
import app.log.AnalyticsHolder as Logger
import app.services2.LoginStore
import com.android.now.batch.ui.BatchDownloadActivity
import com.synerix.android.downloader.scaffold.ui.feature.player.MediaPlayerActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import messages.IndexedMessage

// Flow collector shared by several screens; `kind` selects which handler runs for the emitted value.
class EventCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                // The 100 ms delay runs even when started is false, so the collector is suspended
                // for every emission.
                val started = value as Boolean; val self = target as PurchaseActivity; delay(100L)
                if (started) self.finish()
            }
            // The start time is recorded only for true. False leaves the previous value unchanged.
            2 -> if (value as Boolean) (target as VipViewModel2).startTime = System.currentTimeMillis()
            7 -> {
                val count = (value as Number).toInt(); val self = target as BatchDownloadActivity; self.viewModel.pendingCount.value = count
            }
            8 -> {
                val loginState = (value as Number).toInt(); val self = target as WebLoginActivity
                // The login state is logged as IndexedMessage(loginState, 4) under the
                // "downloader-login" tag.
                val logger = Logger.instance; logger.tag("downloader-login"); logger.log(IndexedMessage(loginState, 4))
                // The status is refreshed 2000 ms after the state is logged. The screen closes
                // only if LoginStore reads a signed-in cookie after that refresh.
                delay(2000L)
                LoginStore.checker.updateLoginState()
                if (LoginStore.checker.loginState.value) self.finish()
            }
            9 -> (target as BatchViewModel).setSelectedCount((value as Number).toInt())
            10 -> (target as HistoryViewModel).setTabIndex((value as Number).toInt())
            13 -> if (value as Boolean) (target as MediaPlayerActivity).finish()
            else -> {
                val updated = value as EntitlementDataWrapper?; val self = target as SubsManagementActivity
                if (self.closeOnEntitlement && updated != null && updated.hasEntitlement()) self.finish()
            }
        }
    }
}
