/*
 * Acts as one function object whose behavior is picked by caseIndex, with firstArg and secondArg
 * cast to whatever each case needs. Callers pass a single argument p, which may be a boolean, int,
 * float, string, update info, throwable or sort key. Depending on the case it invokes callbacks,
 * writes Compose state, logs analytics events or starts flows. Most cases return Unit, while case
 * 14 returns the parsed post or null. A wrong argument type throws ClassCastException, and an
 * unlisted index throws IllegalArgumentException.
 */
package app.ui

import app.ads.bootstrap.RewardAdManager
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.batch.BatchHolder
import batch.RewardLogMessage
import app.batch2.BatchViewModel
import com.android.now.appcontext.AppContextHolder
import com.android.now.batch.ui.BatchDownloadActivity
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.ump.base.exception.BaseParseException
import com.synerix.android.upgrade.UpgradeConfigData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import app.feedback.MainTaskRunnable
import app.fetch.FetchCoordinator
import app.galdelix.SelectionMode
import app.parser.FbdSpiderParser
import extractor.input.ExtractorInput
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import labels.UpgradeLabels
import logging.Logger
import menu.SortMenuEvents
import org.json.JSONArray
import org.json.JSONObject
import params.EventParams
import playlist.PlaylistModel
import post.TwiMediaNode
import post.TwiPostData
import post.TwiUserProfile
import rewards.RewardProgress
import app.sort.option.SortKey
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import app.analytics3.Analytics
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

    override fun invoke(p: Any?): Any? {
        var activity: Activity? = null
        // result is the return value in case 14 and serves as a non-null marker for an Activity in
        // case 21.
        var result: Any? = null
        // i is shared across cases, so it must start at 0. It is the media-node loop counter in
        // case 14, the MainTaskRunnable argument in case 21 (still 0 there) and the started flag
        // in case 22.
        var i = 0
        val z = true
        val unit = Unit
        val c1 = secondArg
        val b1 = firstArg
        when (caseIndex) {
            11 -> {
                // p picks the branch: true runs the firstArg callback, false runs the secondArg
                // callback.
                if (p as Boolean) {
                    (b1 as () -> Any?).invoke()
                } else {
                    (c1 as () -> Any?).invoke()
                }
                return unit
            }
            12 -> {
                val booleanValue = p as Boolean
                // Only true logs the reward event and passes the selection mode to the batch view
                // model; false does nothing.
                if (booleanValue) {
                    BatchHolder.getLogEvent().invoke("batch_rewardAd_getReward", null)
                    (b1 as BatchDownloadActivity).batchViewModel().handleAction(c1 as SelectionMode?)
                }
                return unit
            }
            13 -> {
                val booleanValue = p as Boolean
                if (booleanValue) {
                    // On true the callback receives the selection mode first, then the
                    // subscription event is logged with the mode's name under "from", blank when
                    // the mode is null.
                    val source = c1 as SelectionMode?
                    (b1 as (SelectionMode?) -> Any?).invoke(source)
                    val a = BatchHolder.getLogEvent()
                    val bundle = Bundle()
                    val name = source?.name ?: ""
                    bundle.putString("from", name)
                    a.invoke("vip_subscribe_succeed", bundle)
                }
                return unit
            }
            14 -> {
                // p is the JSON text and secondArg is a label; firstArg is only type-checked here.
                val s1 = p as String
                b1 as FbdSpiderParser
                val s2 = c1 as String
                // Blank input skips parsing and returns null.
                if (!s1.isBlank()) {
                    // Any exception inside, including the no-media BaseParseException, is caught
                    // by runCatching, printed and turned into a null result.
                    val parsed = runCatching {
                        val jsonObject = JSONObject(s1)
                        val aVar = TwiPostData()
                        aVar.desc = jsonObject.optString("desc", null)
                        val optJSONObject = jsonObject.optJSONObject("twiUserProfile")
                        if (optJSONObject != null) {
                            // userProfile stays unset when the twiUserProfile object is absent.
                            val c = TwiUserProfile(0)
                            c.name = optJSONObject.optString("name")
                            c.screenName = optJSONObject.optString("screenName")
                            aVar.userProfile = c
                        }
                        val array: JSONArray? = jsonObject.optJSONArray("twiMediaNodes")
                        if (array != null) {
                            val list2 = ArrayList<TwiMediaNode>()
                            val length = array.length()
                            while (i < length) {
                                val jsonObject2 = array.getJSONObject(i)
                                val b = TwiMediaNode()
                                // Nodes default to type PHOTO, and missing numeric fields read as
                                // 0 through optInt.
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
                        // source records the label; for example, the label api gives
                        // spider_parse(api).
                        aVar.source = "spider_parse($s2)"
                        // A post without media is rejected here, so a returned post always has at
                        // least one node.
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
                (b1 as BatchViewModel).setSelectedCount(0)
                (c1 as MutableIntState).intValue = intValue
                return unit
            }
            16 -> {
                val booleanValue = p as Boolean
                Logger.d(RewardLogMessage(booleanValue, 1))
                (b1 as RewardProgress).count.value = 0
                if (booleanValue) {
                    RewardAdManager.ensureInitialized()
                    RewardAdManager.loadReward("RewardBatch")
                } else {
                    val k1 = c1 as ((Boolean) -> Any?)?
                    if (k1 != null) {
                        k1.invoke(z)
                    }
                }
                return unit
            }
            21 -> {
                val booleanValue = p as Boolean
                // secondArg must be a Context. MainTaskRunnable is posted only when it is an
                // Activity: with 0 after the callback runs when p is true, and with 1 when p is
                // false.
                val context = c1 as Context
                if (booleanValue) {
                    (b1 as () -> Any?).invoke()
                    if (context is Activity) {
                        activity = context
                        result = activity
                    }
                    if (result != null) {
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
                // Only availability codes 2 and 3 continue; any other code is reported as
                // upgrade_disable, with its label as the reason.
                if (updateAvailability != 2 && updateAvailability != 3) {
                    val a5 = AppUpgradeChecker.listener
                    if (a5 != null) {
                        val ls2 = arrayOf(Pair("reason", UpgradeLabels.availabilityName(appUpdateInfo.updateAvailability())))
                        a5.d("upgrade_disable", mapOf(*ls2))
                    }
                } else {
                    val b = AppUpgradeChecker.listener
                    if (b != null) {
                        // The type is 1 when listener.a is set. Otherwise it comes from the
                        // config, where a missing config gives -1 and 2 is mapped to 1: config
                        // type 2 yields 1, type 0 stays 0.
                        val type = if (!b.a) {
                            val config = b.b as UpgradeConfigData?
                            if (config == null) -1 else config.updateType.let { t -> if (t == 2) 1 else t }
                        } else {
                            1
                        }
                        // Any other type, such as -1, drops out silently with no event and no
                        // prompt.
                        val updateType = type.takeIf { v -> v == 0 || v == 1 }
                        if (updateType != null) {
                            val d1 = AppUpgradeChecker.listener
                            if (d1 != null) {
                                val ls = arrayOf(Pair("type", UpgradeLabels.updateTypeName(updateType)))
                                d1.d("upgrade_start", mapOf(*ls))
                            }
                            // isUpgrading and both reminder preferences (count plus one, current
                            // time) are written before the flow is tried, so they change even if
                            // the activity is gone or the start fails.
                            AppUpgradeChecker.isUpgrading = true
                            val sharedPreferences = AppContextHolder.appContext.getSharedPreferences("sp_app_upgrade", 0)
                            val remindCount = sharedPreferences.getInt("key_remind_once_count", 0)
                            val editor: SharedPreferences.Editor = sharedPreferences.edit()
                            editor.putInt("key_remind_once_count", remindCount + 1)
                            editor.apply()
                            val sharedPreferences1 = AppContextHolder.appContext.getSharedPreferences("sp_app_upgrade", 0)
                            val editor2: SharedPreferences.Editor = sharedPreferences1.edit()
                            editor2.putLong("key_last_remind_time", System.currentTimeMillis())
                            editor2.apply()
                            val mainActivity = b1 as MainActivity
                            // The flow starts only for a live activity, and an exception from
                            // startUpdateFlowForResult counts as not started.
                            if (!mainActivity.isDestroyed && !mainActivity.isFinishing) {
                                val updateManager: AppUpdateManager = AppUpgradeChecker.updateManagerLazy.value
                                val started = runCatching {
                                    updateManager.startUpdateFlowForResult(appUpdateInfo, c, AppUpdateOptions.defaultOptions(updateType))
                                }
                                // i becomes 1 only when the call returns true.
                                i = if (started.getOrDefault(false)) 1 else 0
                            }
                            Log.w("AppUpgrade", "checkAppUpgrade: startUpdateFlowForResult(" + UpgradeLabels.updateTypeName(updateType) + ")=" + (i != 0))
                            // A destroyed activity, an exception or a false return all lead to
                            // upgrade_start_fail.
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
            24 -> {
                val throwable = p as Throwable?
                if (throwable is CancellationException) {
                    val a = (b1 as FetchCoordinator<*, *, *>).runningTracker
                    if (a != null) {
                        val a2 = c1 as ExtractorInput
                        val a3 = a2.key()
                        a.a.update { value -> value - a3 }
                    }
                }
                return unit
            }
            25 -> {
                val a4 = p as SortKey
                (c1 as MutableState<SortKey>).value = a4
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
            // Kinds 0-10, 17-20, 23 and 28 and above (library code reached only from library code:
            // Compose transition and draw, media3 surface, bring-into-view, a Room 2.7 generated
            // insert, drag and scroll gestures, a sheet, offset placement) are cut.
            else -> throw IllegalArgumentException("caseIndex $caseIndex")
        }
    }
}
