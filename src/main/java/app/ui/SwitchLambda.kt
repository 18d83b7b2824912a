package app.ui

import ads.AdManager
import analytics.EventTracker
import anchors.AnchoredState
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Surface
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.x_2
import androidx.media3.common.Player
import androidx.media3.ui.compose.ext.lifecycle.ComposableLifecycleKt
import androidx.media3.ui.compose.ext.ui.surface.PlayerSurface2Kt
import androidx.media3.ui.compose.ext.ui.surface.`PlayerSurface2Kt$PlayerSurface2$listener$1`
import batch.BatchEntrance
import batch.RewardLogMessage
import app.batch2.BatchViewModel
import collection.ObjectVector
import com.android.now.appcontext.AppContextHolder
import com.android.now.batch.ui.BatchDownloadActivity
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.ump.base.exception.BaseParseException
import com.synerix.android.upgrade.UpgradeConfigData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import database.ItemEntity
import app.download.state.ItemRepository
import dialog.DismissCheck
import draw.ContentCanvas
import drawing.DrawCalls
import app.feedback.MainTaskRunnable
import app.fetch.FetchCoordinator
import geometry.OffsetMath
import gestures.DeltaAccumulator
import gestures.DeltaCallback
import gestures.DeltaListener
import gestures.DragDelta
import gestures.DragInteraction
import gestures.DragNode
import gestures.Orientation
import gestures.ScrollDispatcher
import gestures.ScrollLogic
import graphics.ShapeBrush
import graphics.ShapeOutline
import graphics.ShapePath
import input.DeltaSink
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import labels.UpgradeLabels
import layout.Placeable
import layout.PlacementScope
import logging.AppLog
import menu.SortMenuEvents
import modifiers.DpOffsetNode
import modifiers.PxOffsetNode
import org.json.JSONArray
import org.json.JSONObject
import pager.PagerDrag
import params.EventParams
import playlist.PlaylistModel
import post.TwiMediaNode
import post.TwiPostData
import post.TwiUserProfile
import requests.RequestTracker
import requests.TrackedRequest
import rewards.RewardProgress
import scrolling.ScrollScope
import sheet.CloseableSheet
import app.sort.option.SortKey
import spider.SpiderParser
import sqlite.DbConnection
import state.DisposableScope
import state.MutableFloatState
import state.MutableHolder
import state.MutableIntState
import app.analytics3.Analytics
import units.PackedIntOffset
import upgrade.AppUpgradeChecker

/**
 * Dispatches to one of several lambda bodies by [caseIndex]; the captured
 * arguments are held in [firstArg] and [secondArg].
 */
class SwitchLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : (Any?) -> Any? {

    /**
     * Each case casts firstArg and secondArg to the types it expects, so caseIndex must match how
     * they were built. A mismatch fails with ClassCastException on first use.
     */
    override fun invoke(p: Any?): Any? {
        var activity: Activity? = null
        var result: Any? = null
        var i = 0
        val z = true
        val unit = Unit
        val c1 = secondArg
        val b1 = firstArg
        when (caseIndex) {
            // Registers the entry and flags the host as started. The returned DisposeAction gets
            // the same host and entry for teardown.
            0 -> {
                val i0 = p as DisposableScope
                val host = b1 as TransitionHost
                val entry = c1 as HostEntry
                host.entries.add(entry)
                host.started.value = true
                val dispose1 = DisposeAction(0, host, entry)
                return dispose1
            }
            // UNDISPATCHED runs the job on the calling thread up to its first suspension, before
            // this effect returns.
            1 -> {
                val i0 = p as DisposableScope
                val v1 = TransitionJob(c1 as StateTransition, null)
                (b1 as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = v1)
                val w13 = DisposeResult(0)
                return w13
            }
            // Records the animation on the transition. The DisposeAction is built from the same
            // pair.
            2 -> {
                val i0 = p as DisposableScope
                val transition = b1 as StateTransition
                val animation = c1 as TransitionAnimation
                transition.animations.add(animation)
                val dispose2 = DisposeAction(3, transition, animation)
                return dispose2
            }
            3 -> {
                val i0 = p as DisposableScope
                val transition = b1 as StateTransition
                val child = c1 as StateTransition
                transition.childTransitions.add(child)
                val dispose3 = DisposeAction(1, transition, child)
                return dispose3
            }
            // Registers nothing now. Only the returned DisposeAction carries the transition and
            // factory.
            4 -> {
                val i0 = p as DisposableScope
                val dispose4 = DisposeAction(2, b1 as StateTransition, c1 as BindingFactory)
                return dispose4
            }
            5 -> {
                val n = c1 as (Any?, Any?) -> Any?
                val i0 = p as DisposableScope
                val observer = ComposableLifecycleKt.b(b1 as x_2, n, i0)
                return observer
            }
            // The listener object is forwarded unchanged so the surface callback can attach it to
            // this player.
            6 -> {
                val o4 = c1 as `PlayerSurface2Kt$PlayerSurface2$listener$1`
                val surface = p as Surface
                return PlayerSurface2Kt.b(b1 as Player, o4, surface)
            }
            // drawContent runs first, so the path is painted over the existing content.
            7 -> {
                val k0 = p as ContentCanvas
                k0.drawContent()
                DrawCalls.drawPath(k0, b1 as ShapePath, c1 as ShapeBrush, 0.0f, null, 60)
                return unit
            }
            8 -> {
                val k0 = p as ContentCanvas
                k0.drawContent()
                DrawCalls.drawPath(k0, (b1 as ShapeOutline).path, c1 as ShapeBrush, 0.0f, null, 60)
                return unit
            }
            // Runs on every completion. The request is removed whether the throwable is null or
            // not.
            9 -> {
                val e1 = p as Throwable?
                val k = c1 as TrackedRequest
                (b1 as RequestTracker).remove(k)
                return unit
            }
            10 -> {
                val a = p as DbConnection
                (b1 as ItemRepository).insertAdapter.insert(a, c1 as ItemEntity)
                return unit
            }
            // true runs firstArg, false runs secondArg. Exactly one of them runs.
            11 -> {
                if (p as Boolean) {
                    (b1 as () -> Any?).invoke()
                } else {
                    (c1 as () -> Any?).invoke()
                }
                return unit
            }
            12 -> {
                val booleanValue = p as Boolean
                // The reward event is logged before the batch starts, and only on true.
                if (booleanValue) {
                    EventTracker.eventLogger().invoke("batch_rewardAd_getReward", null)
                    (b1 as BatchDownloadActivity).batchViewModel().startBatch(c1 as BatchEntrance?)
                }
                return unit
            }
            13 -> {
                val booleanValue = p as Boolean
                if (booleanValue) {
                    val source = c1 as BatchEntrance?
                    (b1 as (BatchEntrance?) -> Any?).invoke(source)
                    val a = EventTracker.eventLogger()
                    val bundle = Bundle()
                    // A null entrance is reported as an empty "from" value instead of being left
                    // out.
                    val name = source?.name ?: ""
                    bundle.putString("from", name)
                    a.invoke("vip_subscribe_succeed", bundle)
                }
                return unit
            }
            14 -> {
                val s1 = p as String
                b1 as SpiderParser
                val s2 = c1 as String
                // Blank input skips parsing and returns null.
                if (!s1.isBlank()) {
                    // Any failure inside, including malformed JSON, is caught, printed and turned
                    // into a null result.
                    val parsed = runCatching {
                        val jsonObject = JSONObject(s1)
                        val aVar = TwiPostData()
                        // Passing null as the fallback leaves desc null when the key is absent,
                        // not an empty string.
                        aVar.desc = jsonObject.optString("desc", null)
                        val optJSONObject = jsonObject.optJSONObject("twiUserProfile")
                        if (optJSONObject != null) {
                            val c = TwiUserProfile(0)
                            c.name = optJSONObject.optString("name")
                            c.screenName = optJSONObject.optString("screenName")
                            aVar.userProfile = c
                        }
                        val array: JSONArray? = jsonObject.optJSONArray("twiMediaNodes")
                        if (array != null) {
                            val list2 = ArrayList<TwiMediaNode>()
                            val length = array.length()
                            // i starts at 0 and is used only by this loop in this case.
                            while (i < length) {
                                val jsonObject2 = array.getJSONObject(i)
                                val b = TwiMediaNode()
                                // A missing type defaults to "PHOTO". Missing width, height and
                                // duration read as 0.
                                val optString3 = jsonObject2.optString("type", "PHOTO")
                                b.type = optString3
                                b.videoUrl = jsonObject2.optString("videoUrl", null)
                                b.displayUrl = jsonObject2.optString("displayUrl")
                                b.width = jsonObject2.optInt("width")
                                b.height = jsonObject2.optInt("height")
                                b.duration = jsonObject2.optInt("duration")
                                list2.add(b)
                                i += 1
                            }
                            aVar.mediaNodes = list2
                        }
                        aVar.source = "spider_parse($s2)"
                        // A post with no media counts as a parse failure (3410), so it also ends
                        // as null.
                        if (aVar.mediaNodes.isEmpty()) {
                            throw BaseParseException(3410, "Can not find media")
                        }
                        aVar
                    }
                    val e2 = parsed.exceptionOrNull()
                    if (e2 != null) {
                        println("Error parsing TwiPostData JSON: " + e2.message)
                    }
                    result = parsed.getOrNull()
                }
                return result
            }
            15 -> {
                val intValue = p as Int
                (b1 as BatchViewModel).setPage(0)
                (c1 as MutableIntState).intValue = intValue
                return unit
            }
            16 -> {
                val booleanValue = p as Boolean
                AppLog.debug(RewardLogMessage(booleanValue, 1))
                (b1 as RewardProgress).count.value = 0
                // true loads a reward ad. false reports true to the optional callback instead.
                if (booleanValue) {
                    AdManager.ensureInitialized()
                    AdManager.loadReward("RewardBatch")
                } else {
                    val k1 = c1 as ((Boolean) -> Any?)?
                    if (k1 != null) {
                        k1.invoke(z)
                    }
                }
                return unit
            }
            17 -> {
                val e2 = p as Throwable?
                ((b1 as DragInteractionSource).interactions as ObjectVector<DragInteraction>).remove(c1 as DragInteraction)
                return unit
            }
            18 -> {
                val a2 = (p as DragDelta).packed
                val node = c1 as DragNode
                // The sign flips when reverseDirection is set. For example, a delta of 12 becomes
                // -12.
                val l2 = OffsetMath.times(a2, if (node.reverseDirection) -1.0f else 1.0f)
                val o = node.orientation
                // The packed offset keeps x in the high and y in the low 32 bits.
                val intBitsToFloat = Float.fromBits((if (o == Orientation.Vertical) l2 and 4294967295L else l2 shr 32).toInt())
                val callback = b1 as DeltaCallback
                // callback.kind selects how the target is cast. Kinds above 2 must hold a
                // PagerDrag.
                when (callback.kind) {
                    0 -> {
                        (callback.target as DeltaListener).onDelta.invoke(intBitsToFloat)
                    }
                    1 -> {
                        val anchoredState = callback.target as AnchoredState
                        val dragScope = anchoredState.dragScope
                        val offset = anchoredState.offset
                        // A NaN offset, meaning none has been set yet, is treated as 0 before the
                        // delta is added.
                        val newOffset = (if (offset.floatValue.isNaN()) 0.0f else offset.floatValue) + intBitsToFloat
                        val min = (anchoredState.anchors().positions as Map<*, Float>).values.minOrNull()
                        val minValue = min ?: Float.NaN
                        val max = (anchoredState.anchors().positions as Map<*, Float>).values.maxOrNull()
                        // The result is clamped to the lowest and highest anchor. With no anchors,
                        // both bounds are NaN; every comparison is then false and the offset
                        // passes through unchanged.
                        val clamped = newOffset.coerceIn(minValue, max ?: Float.NaN)
                        val target = dragScope.state
                        target.offset.floatValue = clamped
                        // Direct dragging sets velocity to 0.
                        target.velocity.floatValue = 0.0f
                    }
                    2 -> {
                        (callback.target as DeltaSink).consume(intBitsToFloat)
                    }
                    else -> {
                        val pagerDrag = callback.target as PagerDrag
                        (pagerDrag.scrollScope as ScrollScope).scrollBy(pagerDrag.adjustDelta(intBitsToFloat), 0.0f)
                    }
                }
                return unit
            }
            19 -> {
                val a3 = (p as DragDelta).packed
                // The orientation picks which variant of the packed delta is dispatched.
                val l2: Long = if ((c1 as ScrollLogic).orientation == Orientation.Horizontal) {
                    OffsetMath.copyMasked(a3, 1, 0.0f)
                } else {
                    OffsetMath.copyMasked(a3, 2, 0.0f)
                }
                (b1 as ScrollDispatcher).dispatch(1, l2)
                return unit
            }
            20 -> {
                val lVar = p as Long
                val accumulator = b1 as DeltaAccumulator
                // The pending delta is read and cleared before the callback runs. Anything added
                // during the callback is then kept for the next frame instead of being wiped.
                val e3 = accumulator.pending
                accumulator.pending = 0.0f
                (c1 as (Float) -> Any?).invoke(e3)
                return unit
            }
            21 -> {
                val booleanValue = p as Boolean
                val context = c1 as Context
                if (booleanValue) {
                    (b1 as () -> Any?).invoke()
                    // A UI-thread task is posted only when the context is an Activity. Other
                    // contexts post nothing.
                    if (context is Activity) {
                        activity = context
                        result = activity
                    }
                    if (result != null) {
                        // i is still 0 here, so the true branch posts task 0 and the false branch
                        // posts task 1.
                        activity!!.runOnUiThread(MainTaskRunnable(context, i))
                    }
                } else {
                    if (context is Activity) {
                        activity = context
                        result = activity
                    }
                    if (result != null) {
                        activity!!.runOnUiThread(MainTaskRunnable(context, 1))
                    }
                }
                return unit
            }
            22 -> {
                val c = c1 as ActivityResultLauncher<IntentSenderRequest>
                val appUpdateInfo = p as AppUpdateInfo
                Log.w("AppUpgrade", "checkAppUpgrade: onSuccess availableVersionCode: ${appUpdateInfo.availableVersionCode()}, updateAvailability: " + UpgradeLabels.availabilityName(appUpdateInfo.updateAvailability()))
                val updateAvailability = appUpdateInfo.updateAvailability()
                // Availability values other than 2 and 3 only report "upgrade_disable" with a
                // reason.
                if (updateAvailability != 2 && updateAvailability != 3) {
                    val a5 = AppUpgradeChecker.listener
                    if (a5 != null) {
                        val ls2 = arrayOf(Pair("reason", UpgradeLabels.availabilityName(appUpdateInfo.updateAvailability())))
                        a5.d("upgrade_disable", mapOf(*ls2))
                    }
                } else {
                    val b = AppUpgradeChecker.listener
                    if (b != null) {
                        // When b.a is set, type 1 is forced. Otherwise, a missing config gives -1
                        // and updateType 2 is mapped to 1.
                        val type = if (!b.a) {
                            val config = b.b as UpgradeConfigData?
                            if (config == null) -1 else config.updateType.let { t -> if (t == 2) 1 else t }
                        } else {
                            1
                        }
                        // Only types 0 and 1 continue. Any other value ends without an event.
                        val updateType = type.takeIf { v -> v == 0 || v == 1 }
                        if (updateType != null) {
                            val d1 = AppUpgradeChecker.listener
                            if (d1 != null) {
                                val ls = arrayOf(Pair("type", UpgradeLabels.updateTypeName(updateType)))
                                d1.d("upgrade_start", mapOf(*ls))
                            }
                            // The upgrade flag, reminder count and last reminder time are written
                            // before the flow starts, even if the activity is gone.
                            AppUpgradeChecker.isUpgrading = true
                            val sharedPreferences = AppContextHolder.appContext.getSharedPreferences("sp_app_upgrade", 0)
                            val remindCount = sharedPreferences.getInt("key_remind_once_count", 0)
                            val editor: SharedPreferences.Editor = sharedPreferences.edit()
                            // Example: a stored count of 2 becomes 3.
                            editor.putInt("key_remind_once_count", remindCount + 1)
                            editor.apply()
                            val sharedPreferences1 = AppContextHolder.appContext.getSharedPreferences("sp_app_upgrade", 0)
                            val editor2: SharedPreferences.Editor = sharedPreferences1.edit()
                            editor2.putLong("key_last_remind_time", System.currentTimeMillis())
                            editor2.apply()
                            val mainActivity = b1 as MainActivity
                            if (!mainActivity.isDestroyed && !mainActivity.isFinishing) {
                                val updateManager: AppUpdateManager = AppUpgradeChecker.updateManagerLazy.value
                                // An exception from startUpdateFlowForResult is caught and read as
                                // false.
                                val started = runCatching {
                                    updateManager.startUpdateFlowForResult(appUpdateInfo, c, AppUpdateOptions.defaultOptions(updateType))
                                }
                                i = if (started.getOrDefault(false)) 1 else 0
                            }
                            Log.w("AppUpgrade", "checkAppUpgrade: startUpdateFlowForResult(" + UpgradeLabels.updateTypeName(updateType) + ")=" + (i != 0))
                            // i stays 0 when the activity is destroyed or finishing, or when the
                            // flow did not start. That case reports "upgrade_start_fail".
                            if (i == 0) {
                                val d2 = AppUpgradeChecker.listener
                                if (d2 != null) {
                                    d2.d("upgrade_start_fail", null)
                                }
                            }
                        }
                    }
                }
                return unit
            }
            23 -> {
                val g = p as CloseableSheet
                (b1 as () -> Any?).invoke()
                val r1 = c1 as DismissCheck?
                val booleanValue = if (r1 != null) (r1.invoke() as Boolean) else z
                if (booleanValue) {
                    g.close()
                }
                return unit
            }
            24 -> {
                val throwable = p as Throwable?
                if (throwable is CancellationException) {
                    val a = (b1 as FetchCoordinator).runningTracker
                    if (a != null) {
                        val a2 = c1 as FetchInput
                        val a3 = a2.key()
                        a.a.update { value -> value - a3 }
                    }
                }
                return unit
            }
            25 -> {
                val a4 = p as SortKey
                (c1 as MutableHolder).value = a4
                val name2 = a4.name
                when ((b1 as SortMenuEvents).variant) {
                    0 -> {
                        val b2 = EventParams()
                        b2.param("type", name2)
                        val a6 = b2.bundle
                        Analytics.logEvent("history_sort_type_click", a6)
                    }
                    else -> {}
                }
                return unit
            }
            26 -> {
                val intValue2 = p as Int
                (c1 as MutableIntState).intValue = intValue2
                (b1 as PlaylistModel).selectedIndex.value = intValue2
                return unit
            }
            27 -> {
                val f = p as Float
                (c1 as MutableFloatState).floatValue = f
                (b1 as (Float) -> Any?).invoke(f)
                return unit
            }
            28 -> {
                val placementScope = p as PlacementScope
                val node = b1 as DpOffsetNode
                val placeable = c1 as Placeable
                // rtlAware chooses placeRelative. Otherwise the placeable goes at the absolute
                // rounded offset.
                if (node.rtlAware) {
                    PlacementScope.placeRelative(placementScope, placeable, placementScope.roundToPx(node.x), placementScope.roundToPx(node.y))
                } else {
                    PlacementScope.place(placementScope, placeable, placementScope.roundToPx(node.x), placementScope.roundToPx(node.y))
                }
                return unit
            }
            else -> {
                val placementScope = p as PlacementScope
                val node = b1 as PxOffsetNode
                val a2 = node.offset.invoke(placementScope) as PackedIntOffset
                val a3 = a2.packed
                val placeable = c1 as Placeable
                if (node.rtlAware) {
                    // The packed offset is split into x from the high 32 bits and y from the low
                    // 32 bits.
                    PlacementScope.placeRelativeAt(placementScope, placeable, (a3 shr 32).toInt(), (a3 and 4294967295L).toInt())
                } else {
                    PlacementScope.placeWithLayer(placementScope, placeable, (a3 shr 32).toInt(), (a3 and 4294967295L).toInt(), null, 12)
                }
                return unit
            }
        }
    }
}
