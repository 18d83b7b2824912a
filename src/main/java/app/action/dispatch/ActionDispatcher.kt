package app.action.dispatch

import adevents.AdEventListener
import ads.AdConfig
import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.textclassifier.TextClassification
import app.download.ui4.DownloadUiKt
import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipMemberShipActivity
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.google.firebase.storage.f_2
import com.google.firebase.storage.s_2
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ao
import com.inmobi.media.c_2
import com.inmobi.media.k_2
import com.inmobi.media.q_2
import com.inmobi.media.sn_2
import com.inmobi.media.tn_2
import com.inmobi.media.u5_2
import com.inmobi.media.zo
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.nativead.TPNative
import com.tradplus.ads.open.reward.TPReward
import compat.ActivityOptionsApi34
import compose.ComposeState
import compose.ScopeRef
import compose.SlotTableUtils
import app.download.ui.DownloadUtils
import editing.TimedFlags
import geometry.DpOffset
import app.compose.PlayerHost
import ime.ImeConfig
import ime.ImeFlags
import input.PointerEvent
import input.ScopeHolder
import kotlin.jvm.internal.Ref.ObjectRef
import app.ui.model.DrawerMenuEntity
import org.json.JSONObject
import plans.DownloadPackage
import player.PlaybackPosition
import purchase.PurchaseLauncher
import app.http.AnalyticsReporter
import app.services2.ServiceLocator
import settings.ConfigHolder
import slots.ComposerHolder
import slots.SlotIndex
import text.ConfigBuilder
import text.ConfigState
import app.coroutine2.LongHolder
import app.analytics3.Analytics
import app.actions.VipViewModel
import app.actions.VipViewModel2
import app.util3.SystemUtils
import java.util.Locale

/**
 * kind picks the branch and fixes what first and second must be, and any kind above 26 takes the
 * last branch. Branches that build a String only return it and do not log it.
 */
class ActionDispatcher(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> run {
                val ad = first as InMobiBanner
                val data = second as ByteArray
                InMobiBanner.a(ad, data)
            }
            1 -> run {
                val newFlags = first as TimedFlags
                val state = second as ComposeState<TimedFlags>
                val isSameSession = ImeFlags.sameSession(newFlags.time, state.value.time)
                // The state is written only when the session changed or the flags differ. The same
                // flags repeated within one session leave it untouched.
                val shouldUpdate = !isSameSession || newFlags.flags != state.value.flags

                if (shouldUpdate) {
                    state.value = newFlags
                }
                Unit
            }
            2 -> run {
                val updates = first as ConfigState?

                if (updates != null) {
                    val mutators = updates.mutators
                    // Mutators run in list order on one builder seeded with the current config.
                    // The result is stored back even when it is null, and a null result makes the
                    // branch return second.
                    val config = if (mutators.isEmpty()) {
                        updates.config
                    } else {
                        val builder = ConfigBuilder(updates.config)
                        for (index in 0 until mutators.size) {
                            val mutation = mutators[index] as Function1<Any?, Any?>
                            mutation.invoke(builder)
                        }
                        builder.config
                    }
                    updates.config = config
                    if (config != null) {
                        return@run config
                    }
                }
                second as ImeConfig?
            }
            3 -> run {
                val configHolder = first as ConfigHolder
                configHolder.source.javaClass
                Unit
            }
            4 -> run {
                val handler = first as Function1<Any?, Any?>
                val menuItem = second as DrawerMenuEntity
                val menuId = menuItem.menuId
                handler.invoke(menuId)
                Unit
            }
            5 -> run {
                val purchase = first as EntitlementWithProductDetail?
                val ctx = second as Context?

                if (purchase == null) {
                    PurchaseLauncher.launchFrom(ctx, "settings")
                } else if (ctx != null) {
                    val intent = Intent(ctx, VipMemberShipActivity::class.java)
                    intent.putExtra("from", "settings")
                    ctx.startActivity(intent)
                }
                Unit
            }
            6 -> run {
                val config = second as AdConfig
                val adUnitId = config.placementId
                val ctx = first as Context
                val ad = TPInterstitial(ctx, adUnitId)
                ad.setAdListener(config.listener as AdEventListener)
                ad
            }
            7 -> run {
                val view = first as View
                val theme = second as zo
                Ao.a(view, theme)
            }
            8 -> run {
                val loader = first as c_2
                val params = second as u5_2
                c_2.a(loader, params)
            }
            9 -> run {
                val activity = first as Context
                val listener = second as k_2
                q_2.a(activity, listener)
            }
            10 -> run {
                val adElement = first as View
                val listener = second as sn_2
                tn_2.a(adElement, listener)
            }
            11 -> run {
                val holder = first as LongHolder<Any>
                val action = second as Function0<Any?>
                // A positive interval throttles the action; otherwise it always runs
                val intervalMs = holder.value?.takeIf { it > 0L }
                if (intervalMs != null) {
                    // With an interval of 1000 ms, a last run at 5000 and now at 5600, elapsed is
                    // 600 and the action is skipped until 6000.
                    val elapsed = System.currentTimeMillis() - holder.time
                    if (elapsed >= intervalMs) {
                        runCatching { action.invoke() }
                        // The time is reset after every attempt, even when the action threw,
                        // because runCatching swallows the failure. The unthrottled path never
                        // updates the time.
                        holder.time = System.currentTimeMillis()
                    }
                } else {
                    runCatching { action.invoke() }
                }
                Unit
            }
            12 -> run {
                val appId = first as String
                val exception = second as Exception
                "launchApp: $appId error! $exception"
            }
            13 -> run {
                val config = second as AdConfig
                val adUnitId = config.placementId
                val context = first as Context
                // Unlike kinds 6 and 14, no listener is attached to this ad.
                TPNative(context, adUnitId)
            }
            14 -> run {
                val config = second as AdConfig
                val adUnitId = config.placementId
                val context = first as Context
                val ad = TPReward(context, adUnitId)
                ad.setAdListener(config.listener as AdEventListener)
                ad
            }
            15 -> run {
                val packageName = first as String
                val data = second as JSONObject
                "FamilyAd adParse: app: $packageName is install, to remove, data: $data"
            }
            16 -> run {
                val ref = first as ObjectRef<Any?>
                val factory = second as Function0<Any?>
                ref.element = factory.invoke()
                Unit
            }
            17 -> run {
                val multiParagraph = first as PlayerHost
                val positionFn = second as Function0<Any?>
                val position = positionFn.invoke() as PlaybackPosition
                val packed = DownloadUtils.roundPackedSize(multiParagraph.getPosition(position))
                DpOffset(packed)
            }
            18 -> run {
                val receiver = first as ScopeHolder
                val event = second as PointerEvent
                val handler = receiver.handler
                handler.invoke(event)
                Unit
            }
            19 -> run {
                val context = first as Context
                val classification = second as TextClassification

                // The request code comes from the text's hash, or 0 without text. With
                // FLAG_UPDATE_CURRENT, a later call with the same code and an equal intent reuses
                // one PendingIntent and replaces its extras.
                var requestCode = classification.getText()?.hashCode() ?: 0
                val baseIntent = classification.getIntent()

                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val pendingIntent = PendingIntent.getActivity(context, requestCode, baseIntent, flags)

                // Only the API 34+ path passes activity options and catches CanceledException.
                // Below that, send() gets no options and the exception propagates.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    try {
                        val options = ActivityOptionsApi34.configure(ActivityOptions.makeBasic()).toBundle()
                        pendingIntent.send(options)
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $pendingIntent error: $e"
                        )
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            20 -> run {
                val activity = first as Activity
                val url = second as String
                val intent = Intent(activity, WebLoginActivity::class.java).apply {
                    putExtra("url", url)
                }
                activity.startActivity(intent)
                Unit
            }
            21 -> run {
                val activity = first as SubsManagementActivity
                val baseUrl = second as String

                // A blank URL opens nothing. Inside runCatching, any failure while building the
                // URL stops the page from opening, and the failure is swallowed.
                if (!baseUrl.isBlank()) {
                    runCatching {
                        val uriBuilder = Uri.parse(baseUrl).buildUpon()

                        // Set language code
                        val language = Locale.getDefault().language
                        uriBuilder.appendQueryParameter(
                            "langCode",
                            SubsManagementActivity.encodeParam(language)
                        )

                        // Set device ID
                        var deviceId = Settings.Secure.getString(
                            AnalyticsReporter.appContext().getContentResolver(),
                            "android_id"
                        )
                        // A null ID and this fixed value are both sent as an empty deviceID.
                        if ("9774d56d682e549c" == deviceId || deviceId == null) {
                            deviceId = ""
                        }
                        uriBuilder.appendQueryParameter(
                            "deviceID",
                            SubsManagementActivity.encodeParam(deviceId)
                        )

                        // Set app name
                        val appName = ServiceLocator.getAppRes().config.appName
                        // Any appName other than the two listed maps to "FB".
                        val partner = when (appName) {
                            "xd" -> "TW"
                            "ptd" -> "PTD"
                            else -> "FB"
                        }
                        uriBuilder.appendQueryParameter(
                            "appName",
                            SubsManagementActivity.encodeParam(partner)
                        )

                        val urlWithParams = uriBuilder.build().toString()

                        SystemUtils.openWebPage(activity, urlWithParams, null, 28)
                    }
                }
                Unit
            }
            22 -> run {
                val task = first as f_2
                val storagePath = task.a.getPath()
                val result = second as s_2
                val totalBytes = result.c.m
                val contentEncoding = result.b?.let { it.d.b as String? }
                "putFile success, path=$storagePath, totalByteCount: $totalBytes, contentEncoding: $contentEncoding"
            }
            23 -> run {
                val result = first as com.android.billingclient.api.k_2
                var countText = DownloadUiKt.billingSummary(result)
                val purchases = second as List<*>?
                var purchaseCount = purchases?.size
                "onPurchasesUpdated: $countText, list: $purchaseCount"
            }
            24 -> run {
                val composer = first as ComposerHolder
                val composerImpl = composer.composer
                var result: Collection<Any?> = emptyList()

                // Find the group or slot holding `second` and collect the values found there
                if (composerImpl.inspectionEnabled) {
                    val table = composerImpl.slotTable
                    val reader = table.openReader()
                    var found: SlotIndex? = null
                    try {
                        var group = 0
                        // Groups are scanned in order and the first hit ends the search. A group's
                        // key is checked before its slots, and a match on the key records a null
                        // slot.
                        search@ while (group < table.groupCount) {
                            if (reader.hasObjectKey(group)) {
                                val key = reader.objectKey(group)
                                if (key === second || (key as? ScopeRef)?.target === second) {
                                    found = SlotIndex(group, null)
                                    break@search
                                }
                            }
                            val groups = reader.groups
                            val slotStart = SlotTableUtils.slotStart(group, groups)
                            val nextGroup = group + 1
                            // A group's slots end where the next group's slots begin. The last
                            // group's slots run to slotsSize.
                            val slotEnd = if (nextGroup < reader.groupsSize) groups[nextGroup * 5 + 4] else reader.slotsSize
                            val slotsInGroup = slotEnd - slotStart
                            for (slot in 0 until slotsInGroup) {
                                val slotValue = reader.slotAt(group, slot)
                                if (slotValue === second || (slotValue as? ScopeRef)?.target === second) {
                                    found = SlotIndex(group, slot)
                                    break@search
                                }
                            }
                            group = nextGroup
                        }
                    } finally {
                        reader.close()
                    }

                    // With no match, the result stays an empty list and baseEntries are not added.
                    if (found != null) {
                        val group = found.group
                        val slot = found.slot
                        // Inspection is checked again before the second reader opens. If it is off
                        // by then, only baseEntries are returned.
                        if (composerImpl.inspectionEnabled) {
                            val slotReader = table.openReader()
                            try {
                                result = DownloadUtils.slotValues(slotReader, group, slot)
                            } finally {
                                slotReader.close()
                            }
                        }
                        result = composerImpl.baseEntries() + result
                    }
                }
                result
            }
            25 -> run {
                val handler = first as Function1<Any?, Any?>
                val model = second as VipViewModel2
                val subsSnapshot = model.vipStatus.flow.value as List<*>
                val selectedIndex = (model.selectedIndex.value as Number).toInt()
                // getOrNull turns an out-of-range index into a null payload instead of throwing,
                // and the handler is still called.
                var selectedPlan = subsSnapshot.getOrNull(selectedIndex) as DownloadPackage?
                val payload = selectedPlan?.data
                handler.invoke(payload)
                Unit
            }
            26 -> run {
                val handler = first as Function1<Any?, Any?>
                val payload = second as String?
                handler.invoke(payload)
                Unit
            }
            else -> run {
                val onSuccess = first as Function0<Any?>
                // onSuccess runs before the event is logged. If it throws, the click is not
                // logged.
                onSuccess.invoke()

                val viewModel = second as VipViewModel
                val flow = viewModel.configFlow
                val value = flow.value

                val params = mapOf("product_id" to value)
                Analytics.logEvent("upgrade_subscription_continue_click", params)
                Unit
            }
        }
    }
}
