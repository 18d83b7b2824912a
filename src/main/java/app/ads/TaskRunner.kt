/*
 * Runs one of many fixed deferred actions on a single target, with kind choosing the action.
 * target is cast to the type that kind expects, so a mismatched pair throws ClassCastException
 * only when run. Kinds 0 to 12 do UI, lifecycle, preference and tracking work inline. Kinds 13 to
 * 27 only forward target to a static helper of an SDK class, and any other kind falls to the
 * BaseAdLoader helper. Nothing is kept between runs except what each action writes back into
 * target.
 */
package app.ads

import app.promo.banner.e0_2
import app.promo.banner.g1_2
import app.promo.banner.m0_2
import app.promo.banner.m2_2

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.Trace
import android.util.Log

import androidx.core.app.c_2
import androidx.core.app.d_2
import androidx.lifecycle.f1_2
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.room.b1_2
import androidx.room.h0_2

import br.i0_2

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.tradplus.ads.base.config.UserImpEcpmManager
import com.tradplus.ads.base.network.BaseHttpRequest
import com.tradplus.ads.mgr.AdShareMgr
import com.tradplus.ads.mgr.interstitial.InterstitialMgr
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader

import java.util.ArrayDeque

import mw.c0_2

import sp.a0_2

class TaskRunner constructor(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as g1_2).invoke()
            }
            1 -> {
                val view = target as e0_2
                // A0 is cleared before the check, so it is reset even when the check below throws.
                view.A0 = false
                val event = view.s0!!
                // s0 must be non-null, or !! throws, and must hold action 10, ACTION_HOVER_EXIT;
                // any other action is rejected before F handles it.
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.F(event)
            }
            2 -> {
                val w = target as g1_2
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                // The try/finally keeps Trace sections balanced even when invoke throws.
                try {
                    w.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            3 -> {
                val owner = target as m0_2
                Trace.beginSection("measureAndLayout")
                try {
                    owner.d.s(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    owner.n()
                } finally {
                    Trace.endSection()
                }
                // L is cleared only after both traced steps finish; if either throws, L stays set.
                owner.L = false
            }
            4 -> {
                val activity = target as Activity
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 a plain recreate() is used; lower levels try the reflective path
                    // below first.
                    if (sdkInt >= 28) {
                        d_2.a
                        activity.recreate()
                    } else {
                        d_2.a
                        val isOAndMAndRequiresResume = sdkInt == 26 || sdkInt == 27
                        val dispatchResume = d_2.f
                        // The path needs d_2.e or d_2.d, and on API 26 and 27 it also needs
                        // dispatchResume. If these are missing, control drops to the plain
                        // recreate at the end.
                        if ((!isOAndMAndRequiresResume || dispatchResume != null) && (d_2.e != null || d_2.d != null)) {
                            try {
                                // token and activityThread are read from d_2.c and d_2.b; a null
                                // from either skips to the fallback.
                                val token = d_2.c.get(activity)
                                if (token != null) {
                                    val activityThread = d_2.b.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = c_2(activity)
                                        // Callbacks c_2 are registered before the work. An a0_2 of
                                        // kind 3 with the token is posted first, and one of kind 4
                                        // with the application is posted in finally, so it is
                                        // queued even if the call throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = d_2.g
                                        handler.post(a0_2(3, callbacks, token))
                                        try {
                                            if (sdkInt == 26 || sdkInt == 27) {
                                                // On 26 and 27, dispatchResume gets activityThread,
                                                // token and eight fixed arguments in place of
                                                // recreate().
                                                dispatchResume!!.invoke(
                                                        activityThread, token, null, null, 0, false, null, null,
                                                        false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(a0_2(4, application, callbacks))
                                        }
                                        // Returning here skips the fallback recreate.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // any failure of the reflective path falls back to a plain recreate below
                            }
                        }
                        // The fallback for every case where the path above is skipped, meets a
                        // null or throws.
                        activity.recreate()
                    }
                }
            }
            5 -> {
                val source = target as androidx.lifecycle.m0_2
                val resumed = source.b
                val registry = source.f
                // When b is 0, c is set and ON_PAUSE is dispatched. ON_STOP then needs a at 0 with
                // c set, and marks d. Because c is set first, both events can fire in one run.
                if (resumed == 0) {
                    source.c = true
                    registry.f(androidx.lifecycle.o_2.ON_PAUSE)
                }
                if (source.a == 0 && source.c) {
                    registry.f(androidx.lifecycle.o_2.ON_STOP)
                    source.d = true
                }
            }
            6 -> {
                DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
            }
            7 -> {
                AdsMediaSource.d(target as AdsMediaSource)
            }
            8 -> {
                val tracker = target as h0_2
                val hasObservers = tracker.c > 0
                // compareAndSet is evaluated first, so o becomes true even when c is 0. Later runs
                // then launch nothing while o stays true.
                if (tracker.o.compareAndSet(false, true) && hasObservers) {
                    val coroutineScope = tracker.l_2.coroutineScope
                    val block = b1_2(tracker, null)
                    c0_2.A(coroutineScope, tracker.r, null, block, 2)
                }
            }
            9 -> {
                val i = target as bo.h_2
                val ana = m2_2(i, 12)
                (i.d as co.g_2).k(ana)
            }
            10 -> {
                val w = target as f1_2
                // Holding the deque's monitor while iterating keeps other code that synchronizes
                // on it from changing entries mid-write.
                synchronized(w.d as ArrayDeque<*>) {
                    val editor = (w.a as SharedPreferences).edit()
                    val key = w.b as String
                    val builder = StringBuilder()
                    @Suppress("UNCHECKED_CAST")
                    val entries = w.d as ArrayDeque<String>
                    // Every entry is followed by separator w.c, the last one included: ["a","b"]
                    // with "," gives "a,b,", and an empty deque stores "".
                    for (e in entries) {
                        builder.append(e)
                        builder.append(w.c as String)
                    }
                    // commit() writes synchronously while the lock is still held.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            11 -> {
                val request = target as i0_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.action + " finishing."
                )
                // trySetResult completes the task with null and does not throw if the task is
                // already complete.
                request.b.trySetResult(null)
            }
            12 -> {
                val e = target as c2.e_2
                // Nothing happens while g() is false.
                val enabled = e.g()
                val a = e.a
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        a.s(true)
                        val j = e.l_2
                        // m packs eight one-byte slot tags into each Long, and dn holds an id for
                        // each slot at index group*8 + slot.
                        val dn = j.b
                        val m = j.a
                        // n is the last group index scanned; with fewer than two words n is
                        // negative and no id is checked.
                        val n = m.size - 2
                        if (n >= 0) {
                            var j2 = 0
                            while (true) {
                                var b = m[j2]
                                // skips groups whose slots are all empty or deleted
                                if (((b.inv() shl 7) and b and -9187201950435737472L) != -9187201950435737472L) {
                                    // Each group before n scans 8 slots and group n scans 7. When
                                    // j2 < n, (j2 - n).inv() is non-negative and shifts to 0; at
                                    // j2 == n it is -1 and shifts to 1. With m.size 3, n is 1, so
                                    // group 0 scans 8 slots and group 1 scans 7.
                                    val slotCount = 8 - ((j2 - n).inv() ushr 31)
                                    for (k in 0 until slotCount) {
                                        // A low byte under 128 marks an occupied slot.
                                        if ((0xffL and b) < 128L) {
                                            val id = dn[(j2 shl 3) + k]
                                            // Ids missing from e.f() get a VIEW_DISAPPEAR event
                                            // queued in e.d and a signal through e.h.
                                            if (!e.f().a(id)) {
                                                e.d.add(c2.f_2(id, e.k, c2.g_2.VIEW_DISAPPEAR, null))
                                                e.h.c(Unit)
                                            }
                                        }
                                        // Moves the next slot's byte into the low position.
                                        b = b shr 8
                                    }
                                    // A short group is the last one, so the scan ends there.
                                    if (slotCount != 8) break
                                }
                                if (j2 == n) break
                                j2++
                            }
                        }
                        // Appear events are sent only after all disappear events are queued, in a
                        // section nested inside the outer one.
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            e.i(a.semanticsOwner.a(), e.m_2)
                        } finally {
                            Trace.endSection()
                        }
                        e.c(e.f())
                        e.m()
                        e.n = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            // Kinds 13 to 27 each forward target to one static helper of the named class.
            13 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            14 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            15 -> MaxFullscreenAdImpl.m(target as MaxFullscreenAdImpl)
            16 -> MaxFullscreenAdImpl.b_2.d(target as MaxFullscreenAdImpl.b_2)
            17 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            18 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            19 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            20 -> MaxNativeAdView.c(target as MaxNativeAdView)
            21 -> MaxAdPlacer.c(target as MaxAdPlacer)
            22 -> {
                val w = target as com.google.firebase.storage.t_2<*>
                try {
                    w.i()
                } finally {
                    // a() runs in finally, so it follows i() even when i() throws.
                    w.a()
                }
            }
            23 -> UserImpEcpmManager.a(target as UserImpEcpmManager)
            24 -> {
                BaseHttpRequest.a(target as BaseHttpRequest)
            }
            25 -> {
                AdShareMgr.b(target as AdShareMgr)
            }
            26 -> {
                InterstitialMgr.a(target as InterstitialMgr)
            }
            27 -> {
                VungleInitializer.b(target as VungleInitializer)
            }
            else -> {
                // Reached by any kind not matched above, including negatives and anything above
                // 27.
                BaseAdLoader.a(target as BaseAdLoader)
            }
        }
    }
}
