package app.promo.banner

import analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage
import backpress.BackDispatcher
import billing.ClientHolder
import billing.ConnectState
import billing.ConnectTask
import callbacks.StateCallback
import capture.CaptureApi29
import capture.CaptureApi30
import capture.CaptureSessionWrapper
import checks.StateChecks
import cleanup.CacheCleaner
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.downloader.scaffold.ui.feature.privacy.PrivacyActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipMemberShipActivity
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import core.AppServices
import coroutines.CoroutineLaunch
import downloads.DownloadItem
import extras.ExtraFeature
import filters.CacheFileFilter
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusStatus
import focus.FocusTarget
import focusable.FocusableElement
import home.HomeIoJob
import home.HomeIoTask
import home.HomeViewModel
import home.RecentDownloadClickTask
import links.LinkSource
import modifier.ModifierNode
import nodes.NodeLookup
import nodes.TailNode
import nodes.TreeNode
import purchase.PurchaseStateListener
import requests.RequestState
import review.ReviewState
import scheduling.IoScheduler
import utils.CookieRemovalCallback
import utils.Links
import utils.ReviewResultTask
import vip.VipBilling
import java.io.File
import kotlin.jvm.internal.j_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * One zero-argument action whose behaviour is picked by kind. The receiver must be the type that
 * kind casts it to, or invoke throws ClassCastException. Only kinds 0 and 5 return a real value;
 * every other kind returns Unit.
 */
class UiActionFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    @JvmField val kind: Int
) : j_2(arity, flags, owner, receiver, name, signature), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val view = this.receiver as View
                // Marking the view is applied only from API 30. The capture session exists only
                // from API 29, so lower levels, or a view without a session, yield null.
                if (Build.VERSION.SDK_INT >= 30) {
                    CaptureApi30.setImportant(view)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    return CaptureApi29.getSession(view)?.let { session -> CaptureSessionWrapper(session, view) }
                }
                return null
            }
            1 -> {
                androidx.room.u0_2.`_access$onClosed`(this.receiver as androidx.room.u0_2)
                return Unit
            }
            2 -> {
                val activity = this.receiver as PurchaseActivity
                val listener = PurchaseStateListener(activity, 2)
                val manager = VipBilling.client()
                val callback = StateCallback(listener, 29)
                // A connect task is launched only when the manager is initialized, the client
                // reports ready and no connection is in progress. Otherwise the listener is only
                // told WAIT_FOR_CONNECT.
                if (manager.initialized.get() &&
                    (manager.clientHolder.value as ClientHolder).client().isReady() &&
                    !(manager.connection().connecting.value as Boolean)
                ) {
                    // START reaches the callback before the task is launched.
                    callback.invoke(ConnectState.START)
                    CoroutineLaunch.launch(manager.scope(), null, null, ConnectTask(manager, callback, null), 3)
                } else {
                    callback.invoke(ConnectState.WAIT_FOR_CONNECT)
                }
                return Unit
            }
            3 -> {
                PurchaseActivity.closePage(this.receiver as PurchaseActivity)
                return Unit
            }
            4 -> {
                (this.receiver as VipMemberShipActivity).finish()
                return Unit
            }
            5 -> {
                val buildQuery2 = this.receiver as FocusableElement
                return FocusTarget.request(buildQuery2.focusNode)
            }
            6 -> {
                val activity = this.receiver as SimpleWebActivity
                // Navigation stays inside the page history. The activity closes only when goBack()
                // returns false.
                if (!activity.goBack()) {
                    activity.finish()
                }
                return Unit
            }
            // Kinds 7 and 8 perform the same back dispatch.
            7, 8 -> {
                (this.receiver as BackDispatcher).dispatch()
                return Unit
            }
            9 -> {
                (this.receiver as RequestState).pendingRequest = true
                return Unit
            }
            10 -> {
                (this.receiver as WebLoginActivity).finish()
                return Unit
            }
            11 -> {
                val invalidator = this.receiver as FocusInvalidator
                val owner = invalidator.focusOwner
                val activeTarget = owner.activeTarget
                val sharedDrawScope = invalidator.focusTargets
                val pointerPosRecord = invalidator.focusEvents
                // With no active target, every pending event node is sent Inactive.
                if (activeTarget == null) {
                    // visit every occupied slot of the set (a metadata byte below 0x80 marks a full slot)
                    val elements = pointerPosRecord.elements
                    val metadata = pointerPosRecord.metadata
                    // Fewer than two metadata words gives a negative lastIndex, so no slot is
                    // visited.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // The masked test equals 0x8080808080808080 only when every byte of
                            // the word has its top bit set and its bottom bit clear. Such a group
                            // holds no full slot and is skipped, e.g. eight 0x80 bytes.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Each word covers 8 slots, except the word at lastIndex, which
                                // covers 7. With i < lastIndex, (i - lastIndex).inv() is
                                // non-negative and shifts to 0, giving 8. At i == lastIndex it is
                                // -1, shifts to 1, and gives 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    // Moves the next slot's metadata byte into the low 8 bits for
                                    // the next test.
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (activeTarget.attached) {
                    // This runs before focusState() is read on the next line. The state passed to
                    // event nodes is therefore taken after the active target's own pending
                    // invalidation.
                    if (sharedDrawScope.contains(activeTarget)) {
                        activeTarget.invalidateFocus()
                    }
                    val focusState = activeTarget.focusState()
                    // The ancestor walk below requires the active target's node to be attached.
                    if (!activeTarget.node.attached) {
                        StateChecks.fail("visitAncestors called on an unattached node")
                    }
                    var node: ModifierNode? = activeTarget.node
                    var layoutNode: TreeNode? = NodeLookup.layoutNodeOf(activeTarget)
                    // number of focus targets (kind 0x400) passed on the way up
                    var targetCount = 0
                    while (layoutNode != null) {
                        // Layout nodes whose chain aggregates none of the 0x1400 kind bits are
                        // skipped without walking their modifier nodes.
                        if (((layoutNode.chain.head as ModifierNode).aggregateChildKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is FocusEventNode && pointerPosRecord.contains(node)) {
                                        // Event nodes met before a second focus target share the
                                        // active target's state. Nodes above that point report
                                        // ActiveParent.
                                        if (targetCount <= 1) {
                                            node.onFocusEvent(focusState)
                                        } else {
                                            node.onFocusEvent(FocusStatus.ActiveParent)
                                        }
                                        // Removing the node means the sweep below does not also
                                        // send it Inactive, and no node gets two events.
                                        pointerPosRecord.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        // After moving up a layout node, the walk continues from the tail of that
                        // node's chain.
                        node = layoutNode?.chain?.tail as TailNode?
                    }
                    // event nodes not reached above go inactive
                    val elements = pointerPosRecord.elements
                    val metadata = pointerPosRecord.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // Focus is reset when nothing is active any more, or when the root target ended up
                // Inactive.
                if (owner.activeTarget == null || owner.rootTarget.focusState() == FocusStatus.Inactive) {
                    owner.resetFocus()
                }
                // Both pending sets are emptied, and the scheduled flag is dropped, only after
                // every event above has been sent.
                sharedDrawScope.clear()
                pointerPosRecord.clear()
                invalidator.scheduled = false
                return Unit
            }
            12 -> {
                (this.receiver as HistoryActivity).onBackPressed()
                return Unit
            }
            13 -> {
                (this.receiver as PrivateHistoryActivity).onBackPressed()
                return Unit
            }
            14 -> {
                (this.receiver as PrivateHistoryActivity).finish()
                return Unit
            }
            15 -> {
                val cleaner = this.receiver as CacheCleaner
                val context = cleaner.context
                // Each directory is cleaned in its own runCatching, so a failure on one does not
                // skip the others. Ages in milliseconds: 3 days = 259,200,000, 7 days =
                // 604,800,000 and 30 days = 2,592,000,000, which needs a Long.
                kotlin.runCatching {
                    cleaner.clean(
                        File(context.filesDir, "al"),
                        3.toDuration(DurationUnit.DAYS).inWholeMilliseconds, CacheFileFilter(16)
                    )
                }
                kotlin.runCatching {
                    cleaner.clean(
                        File(context.cacheDir, "WebView/Default/HTTP Cache"),
                        7.toDuration(DurationUnit.DAYS).inWholeMilliseconds, CacheFileFilter(18)
                    )
                }
                kotlin.runCatching {
                    cleaner.clean(
                        File(context.getExternalFilesDir("anythink_template"), "res/.anythink700/anythink_template/res"),
                        30.toDuration(DurationUnit.DAYS).inWholeMilliseconds, CacheFileFilter(17)
                    )
                }
                return Unit
            }
            16 -> {
                val activity = this.receiver as MainActivity
                if (AppServices.remoteConfig().showGuidUseDialog()) activity.viewModel().showGuideDialog.updateState(null, true)
                else activity.startActivity(Intent(activity, DownloadGuideActivity::class.java))
                return Unit
            }
            17 -> {
                val context: Context = this.receiver as MainActivity
                // When logged in, cookies and web storage are cleared before logout. A failure
                // while clearing is only printed, and logout still runs.
                if (AppServices.webLogin().isLoggedIn()) {
                    try {
                        CookieManager.getInstance().apply {
                            this.setAcceptCookie(true)
                            this.removeSessionCookies(CookieRemovalCallback())
                            this.removeAllCookies(null)
                            this.flush()
                        }
                        WebStorage.getInstance().deleteAllData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AppServices.webLogin().logout()
                } else {
                    // When logged out, the login page is opened with the configured URL under the
                    // "url" extra.
                    val tikTokUrl = AppServices.environment().values.loginUrl
                    val intent = Intent(context, WebLoginActivity::class.java).putExtra("url", tikTokUrl)
                    context.startActivity(intent)
                }
                return Unit
            }
            18 -> {
                this.receiver as MainActivity
                AppServices.extraFeature.value as ExtraFeature
                return Unit
            }
            19 -> {
                val activity = this.receiver as MainActivity
                val clientPkgName = AppServices.environment().values.packageName
                val manager: ReviewManager? = ReviewState.manager
                // The in-app review flow starts only when both the manager and the review info are
                // already held.
                if (manager != null) {
                    val info: ReviewInfo? = ReviewState.info
                    if (info != null) {
                        val task: Task<Void> = manager.launchReviewFlow(activity, info)
                        val stateRef = kotlin.jvm.internal.s_2()
                        val resultRef = kotlin.jvm.internal.s_2()
                        task.addOnCompleteListener(com.google.firebase.storage.j_2(stateRef, resultRef, activity, 2))
                        CoroutineLaunch.launch(
                            CoroutineLaunch.newScope(), null, null,
                            ReviewResultTask(resultRef, stateRef, activity, clientPkgName, null), 3
                        )
                        // Returning here keeps the store-page fallback below from opening as well.
                        return Unit
                    }
                }
                // This is the fallback when no manager or review info is held: the store listing
                // for the configured package name.
                Links.openUrl(activity, "https://play.google.com/store/apps/details?id=" + clientPkgName)
                return Unit
            }
            20 -> {
                val context: Context = this.receiver as MainActivity
                // "from" records that the membership screen was opened from the home icon.
                val intent = Intent(context, VipMemberShipActivity::class.java).putExtra(
                    "from", "home_icon"
                )
                context.startActivity(intent)
                return Unit
            }
            21 -> {
                val context: Context = this.receiver as MainActivity
                EventTracker.track("home_top_open_private_click", null)
                context.startActivity(Intent(context, PrivateHistoryActivity::class.java))
                return Unit
            }
            22 -> {
                val activity = this.receiver as MainActivity
                val scope = androidx.lifecycle.y0_2.h(activity.viewModel())
                // The IO task is launched first; opening the history screen does not wait for it.
                CoroutineLaunch.launch(scope, IoScheduler.instance, null, RecentDownloadClickTask(2, null), 2)
                EventTracker.track("home_recent_download_click_view", null)
                val currMediaType =
                    ((activity.viewModel().recentDownloads.items.value as List<*>?)?.firstOrNull() as DownloadItem?)?.mediaType
                val launcher = activity.historyLauncher
                val intent = Intent(activity, HistoryActivity::class.java)
                    .putExtra("init_media_type", currMediaType?.toString())
                launcher.launch(intent)
                return Unit
            }
            23 -> {
                val context: Context = this.receiver as MainActivity
                context.startActivity(Intent(context, PrivacyActivity::class.java))
                return Unit
            }
            24 -> {
                val context: Context = this.receiver as MainActivity
                context.startActivity(Intent(context, SubsManagementActivity::class.java))
                return Unit
            }
            25 -> {
                val activity = this.receiver as MainActivity
                AppServices.screenHelper().show(activity)
                return Unit
            }
            26 -> {
                val viewModel = this.receiver as HomeViewModel
                val scope = androidx.lifecycle.y0_2.h(viewModel)
                CoroutineLaunch.launch(scope, IoScheduler.instance, null, HomeIoTask(2, null), 2)
                return Unit
            }
            27 -> {
                val viewModel = this.receiver as HomeViewModel
                val scope = androidx.lifecycle.y0_2.h(viewModel)
                CoroutineLaunch.launch(scope, IoScheduler.instance, null, HomeIoJob(2, null), 2)
                return Unit
            }
            28 -> {
                this.receiver as MainActivity
                val clip = AppServices.linkHandler()
                clip.handleLink(source = LinkSource.COPY_LINK)
                return Unit
            }
            else -> {
                (this.receiver as MainActivity).finish()
                return Unit
            }
        }
    }

}
