package app.promo.banner

import account.AccountMessage
import account.AccountViewModel
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import app.batch2.BatchViewModel
import com.android.now.batch.ui.BatchDownloadActivity
import com.android.now.uicomponent.theme.AbstractThemeActivity
import com.synerix.android.downloader.scaffold.common.exception.IllegalServiceStateException
import com.synerix.android.downloader.scaffold.ui.feature.player.MediaPlayerActivity
import com.synerix.android.downloader.scaffold.ui.feature.service.CustomMediaDownloadService
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementDataWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import login.LoginStatus
import messages.IndexedMessage
import purchase.PurchaseTracker
import refresh.RefreshController
import refresh.RefreshReason
import refresh.RefreshState
import reporting.ErrorReporter
import status.TaskStatus
import tabs.TabController
import task.TaskData

// Flow collector shared by several screens; `kind` selects which handler runs for the emitted value.
class EventCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    /**
     * Each branch casts target and value to the types its kind expects; a mismatched pair throws
     * ClassCastException on the first emit.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as a3.x2_2).a.h((value as Number).toFloat())
            1 -> {
                // The 100 ms wait runs for every value, and the screen finishes only when the
                // value is true.
                val started = value as Boolean; val self = target as PurchaseActivity; delay(100L)
                if (started) self.finish()
            }
            2 -> if (value as Boolean) (target as PurchaseTracker).lastActiveTime = System.currentTimeMillis()
            3 -> {
                val self = target as d1.l0_2
                // Handwriting starts only on API 34 and later; on earlier releases this emission
                // does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) self.A0().startStylusHandwriting(self.b as View)
            }
            4 -> (target as v7.j_2).p()
            5 -> {
                val info = value as CursorAnchorInfo
                val holder = (target as d1.v_2).c
                holder.o().updateCursorAnchorInfo(holder.b as View, info)
            }
            6 -> (target as d1.b2_2).I.value = false
            7 -> {
                val count = (value as Number).toInt(); val self = target as BatchDownloadActivity; self.viewModel.countState.value = count
            }
            8 -> {
                val loginState = (value as Number).toInt(); val self = target as WebLoginActivity
                val logger = Logger.instance; logger.tag("downloader-login"); logger.log(IndexedMessage(loginState, 4))
                // The status is refreshed 2000 ms after the state is logged. The screen closes
                // only if isLoggedIn is true after that refresh.
                delay(2000L)
                LoginStatus.get().refresh()
                if (LoginStatus.get().isLoggedIn.value as Boolean) self.finish()
            }
            9 -> (target as BatchViewModel).setSelectedCount((value as Number).toInt())
            10 -> (target as TabController).setTabIndex((value as Number).toInt())
            11 -> {
                val self = target as AccountViewModel
                self.selectedItems.j(v7.e_2.p0().a()); Logger.instance.log(AccountMessage(self, 14))
            }
            12 -> {
                val self = target as o5.l0_2
                if (self.h.b() !is o5.v0_2) o5.l0_2.e(self, true)
            }
            13 -> if (value as Boolean) (target as MediaPlayerActivity).finish()
            14 -> {
                val item = value as TaskData; val self = target as CustomMediaDownloadService; delay(1000L)
                // Update failures are recorded and not rethrown, so the collector keeps running
                // and the check below still runs.
                try { self.updateNotification(item) } catch (t: Throwable) { ErrorReporter.record(IllegalServiceStateException(t)) }
                delay(1000L)
                // Only a failed or completed task leaves the foreground. The second update, a
                // further second later, shows its final state before the detach.
                if (item.record.status == TaskStatus.Failed || item.isCompleted()) {
                    try { self.updateNotification(item) } catch (t: Throwable) { ErrorReporter.record(IllegalServiceStateException(t)) }
                    // 2 is STOP_FOREGROUND_DETACH: the notification stays after the service leaves
                    // the foreground.
                    self.stopForeground(2)
                    val logger = Logger.instance; logger.tag("downloader-service")
                    if (logger.isLoggable(5)) {
                        // The message is built once, by the first sink that accepts the priority; every sink is called.
                        var message: String? = null
                        for (sink in Logger.sinks) {
                            // Sinks reached before the first one that accepts priority 5 are
                            // passed a null message.
                            if (message == null && sink.isLoggable(5)) message = "stopForeground: STOP_FOREGROUND_DETACH(2)"
                            sink.log(5, message, null)
                        }
                    }
                    self.isForeground = false
                }
            }
            15 -> {
                val updated = value as RefreshState; val self = target as RefreshController
                // The new state is stored before load runs with its source key.
                self.currentState = updated; RefreshController.load(self, updated.source.key, RefreshReason.GENERAL)
            }
            16 -> (target as AbstractThemeActivity).onThemeChanged(value as ct.l)
            else -> {
                val updated = value as EntitlementDataWrapper?; val self = target as SubsManagementActivity
                // A null wrapper never closes the screen. No entitlement closes it while
                // closeOnEntitlement is false.
                if (self.closeOnEntitlement && updated != null && updated.hasEntitlement()) self.finish()
            }
        }
    }
}
