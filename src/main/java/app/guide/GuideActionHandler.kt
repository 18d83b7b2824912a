/*
 * Runs one of thirty callback bodies, chosen by the id fixed at construction, against a receiver
 * captured in the constructor and the single argument passed to invoke. Each branch casts receiver
 * and argument to the types it needs, so pairing an id with the wrong receiver throws on the first
 * cast. Branches cover opening a web page, sorting, PIN entry, text and type rendering,
 * drag-scroll accounting, pager settling, purchase flows and analytics logging. Some return Unit,
 * others a computed value, and branch 24 only throws.
 */
package app.guide

import app.actions.PurchaseCallbacks
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.common.seekToProgress
import billing.PurchaseStatus
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.landing.ShareLandingActivity
import app.analytics3.Analytics
import app.download.ui2.HistoryViewModel
import history.PrivateHistoryViewModel
import history.SaveCodeJob
import app.galdelix.DebugLogSupplier
import app.player.PostListViewModel
import purchase.ApplySwitchTask
import app.purchase.vip.PurchaseFacade
import purchase.PurchaseStatusTask
import app.sort.option.SortKey
import app.spider.SwitchFunction
import web.openSimpleWebDefault

class GuideActionHandler(
    val receiver: Any?,
    val id: Int,
) : (Any?) -> Any?
{
    /**
     * Always selects branch 25, with the given scrollable state as receiver.
     */
    constructor(scrollableState: p0.k0_2, unused: g0.r2_2) : this(scrollableState, 25)

    /**
     * The id picks the branch; the receiver must have the type that branch casts to, or the first
     * cast throws.
     */
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val url = arg as String
                openSimpleWebDefault(receiver as DownloadGuideActivity, url)
                return Unit
            }
            1 -> {
                val index = arg as Int
                val result = (receiver as jw.k_2).b as jw.l
                val matcher = result.a
                val range = zt.h0_2.X(matcher.start(index), matcher.end(index))
                // A negative first range value returns null instead of a result built from the
                // group text.
                if (range.a >= 0) {
                    return jw.j_2(result.a.group(index), range)
                }
                return null
            }
            2 -> {
                val node = arg as ix.m
                val converter = receiver as jx.n_2
                converter.O(node, dt.q_2.E0(converter.a) as String)
                return Unit
            }
            3 -> {
                val vector = receiver as q1.e_2
                val content = vector.a
                val size = vector.c
                // The loop bound comes from c, not from the length of a.
                for (index in 0 until size) {
                    (content[index] as x2.q0_2).b()
                }
                return Unit
            }
            4 -> {
                // The upper 32 bits of the packed value hold the width
                val width = ((arg as w3.l).a shr 32).toInt().toFloat()
                (receiver as o1.g1_2).h(width)
                return Unit
            }
            5 -> {
                val sortType = arg as SortKey
                val viewModel = receiver as HistoryViewModel
                // Stores the selected key in the view model's sortType holder.
                viewModel.sortType.k(null, sortType)
                return Unit
            }
            6 -> {
                val input = arg as String
                val viewModel = (receiver as PrivateHistoryActivity).viewModelLazy.value as PrivateHistoryViewModel
                // Empty input is ignored entirely.
                if (input.length != 0) {
                    val savedCode = viewModel.lockStore.code.value as CharSequence?
                    val confirmCode = viewModel.confirmCode
                    val verifyCode = viewModel.verifyCode
                    val newCode = viewModel.newCode
                    // A non-empty saved code means a lock already exists, so the input is a
                    // verification attempt and any half-entered new or confirm codes are reset.
                    if (savedCode != null && savedCode.length != 0) {
                        verifyCode.k(null, input)
                        newCode.k(null, "")
                        confirmCode.k(null, "")
                    } else if ((newCode.value as CharSequence).length == 0) {
                        newCode.k(null, input)
                        verifyCode.k(null, "")
                    } else if ((confirmCode.value as CharSequence).length == 0) {
                        mw.c0_2.A(viewModel.viewModelScope, tw.e_2.c, null, SaveCodeJob(viewModel, input, null), 2)
                    }
                }
                return Unit
            }
            7 -> {
                val projection = arg as zt.z_2
                val variance = projection.a
                // A null variance is rendered as a bare "*".
                if (variance == null) {
                    return "*"
                }
                val type = projection.b
                val typeString = (type as? kotlin.jvm.internal.d0_2)?.j(true) ?: type.toString()
                // Example: an OUT projection whose type prints as String yields "out String";
                // INVARIANT adds no prefix.
                return when (variance) {
                    zt.a0_2.INVARIANT -> typeString
                    zt.a0_2.IN -> "in " + typeString
                    zt.a0_2.OUT -> "out " + typeString
                }
            }
            8 -> {
                val dialog = receiver as l1.e1_2
                // The dialog is shown before the returned object is built around it.
                dialog.show()
                return a0.b2_2(dialog, 8)
            }
            9 -> {
                val density = arg as w3.c_2
                val anchoredState = (receiver as l1.q0_2).b
                val offset = (anchoredState.j as o1.g1_2).g()
                // A NaN offset falls back on the stored state value: 0 when it is Open, otherwise
                // minus density.R of l1.l0_2.b.
                val x = if (!offset.isNaN()) {
                    ut.a_2.N(offset)
                } else if ((anchoredState.g as o1.k1_2).value as l1.r0_2 == l1.r0_2.Open) {
                    0
                } else {
                    -density.R(l1.l0_2.b)
                }
                // x goes into the upper 32 bits and 0 into the lower; e.g. x = -300 packs as -300L
                // shl 32.
                return w3.j_2((x.toLong() shl 32) or (0L and 0xffffffffL))
            }
            10 -> {
                var range = arg as k3.f_2
                val annotation = range.a as k3.c_2
                val listener = receiver as k3.l0_2
                // Only annotations of these two kinds with no listener get the receiver attached;
                // the copy keeps the range's other values, and everything else passes through
                // unchanged.
                if (annotation is k3.n_2 && annotation.b == null) {
                    return k3.f_2.a(range, k3.n_2(annotation.a, listener), 0, 0, 14)
                }
                if (annotation is k3.m && annotation.b == null) {
                    range = k3.f_2.a(range, k3.m(annotation.a, listener), 0, 0, 14)
                }
                return range
            }
            11 -> {
                val intent = arg as Intent
                val activity = receiver as ShareLandingActivity
                // Forwards the launching intent's extras, or an empty Bundle when there are none,
                // plus its data URI into the outgoing intent.
                intent.putExtras(activity.intent?.extras ?: Bundle())
                val data = activity.intent?.data
                if (data != null) {
                    intent.data = data
                }
                return Unit
            }
            12 -> {
                val page = arg as Int
                val pagerState = receiver as m0.k_2
                return pagerState.A0(page, pagerState.e)
            }
            13 -> {
                // The argument is negated on entry and the consumed amount negated back on return,
                // so the caller sees its own sign.
                var delta = -(arg as Float)
                val state = receiver as m0.u_2
                var consumed = 0.0f
                // Scrolling is attempted only if the direction is allowed: d() must hold for
                // negative deltas and b() for positive ones; otherwise nothing is consumed.
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.b())) {
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        j0.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    // Sub-pixel deltas accumulate in h and are applied only once they pass half a
                    // pixel; e.g. 0.3 then 0.4 gives 0.7, applied as a 1-pixel step.
                    state.h += delta
                    if (Math.abs(state.h) > 0.5f) {
                        val pending = state.h
                        val scrollDelta = Math.round(pending)
                        // Tries to shift the current measure result by whole pixels without a full
                        // remeasure.
                        var measureResult = (state.f.value as m0.n_2).d(scrollDelta, !state.b)
                        if (measureResult != null) {
                            val approachResult = state.c
                            // When a second result is kept in c it must shift too; if it can't,
                            // the shifted path is abandoned.
                            if (approachResult != null) {
                                val shifted = approachResult.d(scrollDelta, true)
                                if (shifted != null) {
                                    state.c = shifted
                                } else {
                                    measureResult = null
                                }
                            }
                        }
                        if (measureResult != null) {
                            state.f(measureResult, state.b, true)
                            state.v.value = Unit
                            state.h(pending - state.h, measureResult)
                        } else {
                            // No shifted result: k is called on k if present, and g() is passed to
                            // h in place of a shifted result.
                            state.k?.k()
                            state.h(pending - state.h, state.g())
                        }
                    }
                    // Anything still pending beyond half a pixel could not be applied, so it is
                    // subtracted from the consumed amount and dropped; e.g. delta 10.4 with 10.4
                    // still pending consumes 0.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            14 -> {
                val productId = arg as String
                val activity = receiver as Activity?
                if (activity != null) {
                    // A null activity skips the purchase; purchases here carry the festival_dialog
                    // source tag.
                    PurchaseFacade.purchase(activity, productId, "festival_dialog", null)
                }
                return Unit
            }
            15 -> {
                val index = arg as Int
                return (receiver as n0.s_2).c(index)
            }
            16 -> {
                var delta = -(arg as Float)
                val state = receiver as n0.v_2
                var consumed = 0.0f
                // Same accumulation scheme as branch 13 for this state type, except that d is not
                // set.
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.b())) {
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        j0.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.g += delta
                    if (Math.abs(state.g) > 0.5f) {
                        val pending = state.g
                        val scrollDelta = ut.a_2.N(pending)
                        var measureResult = (state.e.value as n0.m).d(scrollDelta, !state.b)
                        if (measureResult != null) {
                            val approachResult = state.c
                            if (approachResult != null) {
                                val shifted = approachResult.d(scrollDelta, true)
                                if (shifted != null) {
                                    state.c = shifted
                                } else {
                                    measureResult = null
                                }
                            }
                        }
                        if (measureResult != null) {
                            state.f(measureResult, state.b, true)
                            state.r.value = Unit
                            state.h(pending - state.g, measureResult)
                        } else {
                            state.j?.k()
                            state.h(pending - state.g, state.g())
                        }
                    }
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            17 -> {
                return a0.b2_2(receiver as o0.t_2, 10)
            }
            18 -> {
                return a0.b2_2(receiver as o0.e0_2, 12)
            }
            19 -> {
                val predicate = receiver as x1.e_2?
                return predicate?.a(arg) ?: true
            }
            20 -> {
                (receiver as o1.y_2).z(arg)
                return Unit
            }
            21 -> {
                val recomposer = receiver as o1.b2_2
                val cause = arg as Throwable?
                val exception = mw.c0_2.a("Recomposer effect job completed", cause)
                // Under the lock on b: with a job present, the state moves to ShuttingDown, the
                // job is handed the exception, q is cleared and a completion handler is attached;
                // with no job, the exception is kept in d and the state goes straight to ShutDown.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    if (job != null) {
                        recomposer.t.j(o1.v1_2.ShuttingDown)
                        job.a(exception)
                        recomposer.q = null
                        job.i(k0.e1_2(14, recomposer, cause))
                    } else {
                        recomposer.d = exception
                        recomposer.t.j(o1.v1_2.ShutDown)
                    }
                }
                return Unit
            }
            22 -> {
                // Only y1.u_2 arguments get e(4) before being passed to the receiver.
                if (arg is y1.u_2) {
                    arg.e(4)
                }
                (receiver as x.j0_2).a(arg)
                return Unit
            }
            23 -> {
                val request = arg as o3.t_2
                // The copy replaces the first field with null and keeps the other four; only a of
                // the result is returned.
                val copy = o3.t_2(null, request.b, request.c, request.d, request.e)
                return (receiver as o3.f_2).a(copy).a
            }
            24 -> {
                // Never returns: a null argument throws NullPointerException and any other
                // argument ClassCastException.
                if (arg == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            25 -> {
                val offset = arg as Float
                val scrollableState = receiver as p0.k0_2
                val pageSize = scrollableState.b.o()
                val pagerState = scrollableState.b
                // Converts the offset into whole pages, with a zero page size giving 0 instead of
                // a division; e.g. 1200 over a 600 page size is 2 pages, so the target is j(k() +
                // 2).
                val pages = ut.a_2.N(if (pageSize != 0) offset / pagerState.o() else 0.0f)
                val target = pagerState.j(pagerState.k() + pages)
                pagerState.s.h(target)
                return Unit
            }
            26 -> {
                val progress = arg as Float
                (receiver as Player).seekToProgress(progress)
                return Unit
            }
            27 -> {
                val mode = arg as Int
                val tracker = (receiver as PostListViewModel).analyticsTracker
                // Mode 1 is reported as single_loop and any other mode as continuous_play.
                val type = if (mode == 1) "single_loop" else "continuous_play"
                // Only a tracker of kind 0 logs the event; other kinds log nothing.
                when (tracker.kind) {
                    0 -> {
                        val params = xp.b_2()
                        params.a("type", type)
                        Analytics.logEvent("list_more_function_play_mode_click", params.a)
                    }
                    else -> {
                    }
                }
                return Unit
            }
            28 -> {
                val enabled = arg as Boolean
                // Logs the new switch value, then applies it in a coroutine launched on a fresh
                // scope.
                PurchaseFacade.getLogger().debug(DebugLogSupplier(enabled, 4))
                val scope = mw.c0_2.d()
                val switchFunction = receiver as SwitchFunction
                mw.c0_2.A(scope, null, null, ApplySwitchTask(switchFunction, enabled, null), 3)
                return Unit
            }
            else -> {
                val status = arg as PurchaseStatus
                val loading = PurchaseFacade.loading
                // START turns the shared loading flag on and FAILURE turns it off; other statuses
                // leave it as is, and every status is then forwarded to the callbacks via
                // PurchaseStatusTask.
                if (status == PurchaseStatus.START) {
                    loading.k(null, true)
                }
                if (status == PurchaseStatus.FAILURE) {
                    loading.k(null, false)
                }
                val scope = mw.c0_2.b(rw.m.a)
                val callbacks = receiver as PurchaseCallbacks
                mw.c0_2.A(scope, null, null, PurchaseStatusTask(callbacks, status, null), 3)
                return Unit
            }
        }
    }
}
