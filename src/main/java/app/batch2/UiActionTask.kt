package app.batch2

import ads.AdManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.media3.transformer.ExportResult
import animation.ResetAnimationTask
import app.download.actions.DownloadListViewModel
import app.download.actions.DownloadVariantTask
import app.download.state.DownloadItem
import app.download.state.DownloadState
import app.download.ui.PostInput
import app.download.ui.PostResource
import billing.VipStatus
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipUpgradeActivity
import com.inmobi.media.Eg
import com.inmobi.media.Fl
import com.inmobi.media.M0
import controls.ActionController
import data.post.PostVariantEntity
import download.DownloadManager
import app.http.AnalyticsReporter
import events.EventLogger
import forms.FormFieldsBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapping.PostMapper
import media.ExportResultFormatter
import metrics.EventReporter
import network.FormSubmitTask
import org.xmlpull.v1.XmlPullParser
import settings.SettingsStateTask
import tracking.ActionTracker
import lanrimex.twitter.videoindir.savegif.twdown.R
import util.AppScope
import toast.ToastHelper as ToastUtils

/**
 * Runs one action chosen by kind, reading its inputs from first, second and third; each kind casts
 * them to its own types, so a mismatched argument throws ClassCastException.
 */
class UiActionTask(
    val first: Any?, val second: Any?, val third: Any?, val kind: Int
) : Function0<Any?> {

    /**
     * Always selects kind 14; extra is not passed on.
     */
    constructor(composer: o1.s_2, changes: p1.a_2, nextState: o1.h2_2, extra: o1.y0_2) :
        this(composer, changes, nextState, 14)

    override fun invoke(): Any? = when (kind) {
        0 -> "user name: $first, nick name: $second id: $third"
        1 -> {
            EventLogger.logEvent("download_fail_tips_click", null)
            val e = first as Exception
            // Network and login failures go to second with a flag saying whether login is needed;
            // every other exception runs third.
            if (AnalyticsReporter.isNetworkError(e) || AnalyticsReporter.isLoginRequired(e)) {
                val loginRequired = AnalyticsReporter.isLoginRequired(e)
                (second as Function1<Any?, *>).invoke(loginRequired)
            } else (third as Function0<*>).invoke()
            Unit
        }
        2 -> "querySkuDetails($first, productIds: ${(second as List<*>).size}): ${(third as List<*>).size}"
        3 -> "buyOneTimeProduct($first): credits=$second, entitlement=$third"
        4 -> {
            val state = (first as DownloadItem).state
            // Only failed or paused items run second; any other state runs third.
            if (state == DownloadState.DownloadFailed || state == DownloadState.Paused) {
                (second as Function0<*>).invoke()
            } else (third as Function0<*>).invoke()
            Unit
        }
        5 -> {
            val node = first as g0.j_2
            val requests = node.s
            // resume queued requests that have no bounds or are already in view
            while (true) {
                val vector = requests.b as q1.e_2<*>
                val count = vector.c
                if (count == 0) {
                    break
                }
                if (count == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val rect = (vector.a[count - 1] as g0.f_2).a.invoke() as g2.c_2?
                if (if (rect == null) false else !node.Z0(node.w, rect)) {
                    break
                }
                val pending = requests.b as q1.e_2<*>
                (pending.k(pending.c - 1) as g0.f_2).b.resumeWith(Result.success(Unit))
            }
            // The u flag is cleared only once the node's own rect exists and is in view.
            if (node.u) {
                val rect = node.Y0()
                if (rect != null && node.Z0(node.w, rect)) {
                    node.u = false
                }
            }
            val offset = g0.j_2.X0(node, third as g0.c_2)
            (second as g0.a4_2).e = offset
            Unit
        }
        6 -> {
            val activity = first as ComponentActivity?
            activity?.let {
                // Nothing happens when the activity is null; otherwise the view work is posted to
                // the UI thread.
                it.runOnUiThread(com.vungle.ads.internal.load.a_2(7, second as FrameLayout, third as ComposeView))
            }
            Unit
        }
        7 -> {
            (first as Function1<Any?, *>).invoke(second)
            (third as Function0<*>).invoke()
            Unit
        }
        8 -> {
            (first as Function3<Any?, Any?, Boolean, *>).invoke((third as o1.h1_2).g(), second, true)
            Unit
        }
        9 -> {
            val animatable = first as a0.d_2
            // Only a negative value starts the reset and sends false; zero or positive values
            // change nothing.
            if ((animatable.d() as Number).toFloat() < 0f) {
                val job = ResetAnimationTask(animatable, null)
                (second as CoroutineScope).launch(block = job as suspend CoroutineScope.() -> Unit)
                (third as Function1<Any?, *>).invoke(false)
            }
            Unit
        }
        10 -> {
            // Launches only when the state accepts Expanded; the handler returns true either way.
            if (((first as l1.b4_2).d.d as Function1<Any?, *>).invoke(l1.c4_2.Expanded) as Boolean) {
                val state = third as l1.b4_2
                (second as CoroutineScope).launch(
                    block = l1.u1_2(state, null) as suspend CoroutineScope.() -> Unit
                )
            }
            true
        }
        11 -> {
            val itemProvider = (first as o1.f0_2<*>).value as m0.f_2
            val listState = second as m0.u_2
            val range = listState.e.f.value as yt.j_2
            val keyIndexMap = d1.z_2(range, itemProvider)
            m0.h_2(listState, itemProvider, third as m0.b_2, keyIndexMap)
        }
        12 -> {
            val err = (first as PostResource).error
            val exception = err as? Exception
            // An error that is not an Exception becomes null before these checks. Errors that are
            // none of network, server or login run second; those three set the flag in third.
            if (!AnalyticsReporter.isNetworkError(exception) && !AnalyticsReporter.isServerError(exception) &&
                !AnalyticsReporter.isLoginRequired(exception)
            ) {
                (second as Function0<*>).invoke()
            } else {
                (third as o1.c1_2<Any?>).value = true
            }
            Unit
        }
        13 -> {
            val menuState = third as l1.q0_2
            (first as CoroutineScope).launch(
                block = SettingsStateTask(menuState, null) as suspend CoroutineScope.() -> Unit
            )
            // The settings task is launched without waiting, so the upgrade screen opens while it
            // may still be running.
            val context = second as Context
            context.startActivity(
                Intent(context, VipUpgradeActivity::class.java)
                    .apply { putExtra("from", "settings") })
            Unit
        }
        14 -> {
            val block = second as p1.a_2
            val nextState = third as o1.h2_2
            val composer = first as o1.s_2
            val provider = composer.M
            val prevProvider = provider.b
            provider.b = block
            val prevVal = composer.G
            val prevCache = composer.o
            val prevScope = composer.v
            composer.o = null
            composer.v = null
            try {
                composer.G = nextState
                val prevForcing = provider.e
                try {
                    provider.e = false
                    // always fails; the saved state is restored on the way out
                    throw NullPointerException()
                } finally {
                    provider.e = prevForcing
                }
            } finally {
                composer.G = prevVal
                composer.o = prevCache
                composer.v = prevScope
                provider.b = prevProvider
            }
        }
        15 -> {
            val res = ExportResultFormatter.format(first as ExportResult)
            val src = second as File
            // File.length() returns 0 for a missing file, so the message still builds when either
            // file is gone.
            val srcSize = src.length()
            val dst = third as File
            val dstSize = dst.length()
            "mux success: $res, resultFile=$src(${srcSize}), tempFile=$dst(${dstSize})"
        }
        16 -> {
            if ((third as o1.c1_2<Any?>).value as Boolean) {
                (first as ActionController).perform()
            } else (second as Function0<*>).invoke()
            Unit
        }
        17 -> {
            val uri = third as o1.c1_2<Any?>
            // Only http or https URLs reach first; anything else shows the no-url toast.
            if (URLUtil.isNetworkUrl(uri.value as String)) {
                (first as Function1<String, *>).invoke(uri.value as String)
            } else ToastUtils.show(R.string.no_url_detected)
            // The click is tracked only when the tracker's kind is 0, whether or not the URL was
            // valid.
            when ((second as ActionTracker).kind) { 0 -> ActionTracker.track("home_download_save_btn_click") }
            Unit
        }
        18 -> p0.s_2(
            (first as o1.c1_2<Any?>).value as Function4<*, *, *, *, *>,
            (second as o1.c1_2<Any?>).value as Function1<*, *>,
            ((third as Function0<*>).invoke() as Number).toInt()
        )
        19 -> {
            val cursor = second as o1.l2_2
            val layerInfo = first as o1.a_2?
            if (layerInfo != null) {
                cursor.a(cursor.c(layerInfo) - cursor.t)
            }
            val up = an.a_2.E(cursor, null, cursor.t, null)
            val pe = dt.q_2.F0(up) as z1.a_2?
            val parentId: Int? = if (pe != null) pe.a else null
            var down = (third as p1.j0_2).c(parentId)
            if (parentId != null && down.isNotEmpty()) {
                val nearest = dt.q_2.w0(down) as z1.a_2
                val rest = dt.q_2.r0(down)
                down = dt.q_2.L0(rest, com.bumptech.glide.e_2.M(z1.a_2(null, parentId)))
            }
            dt.q_2.L0(down, up)
        }
        20 -> {
            val eventName = first as String
            val params = second as Map<*, *>
            val userProperties = (third as EventReporter).userProperties
            "Logging event(realtime): name=$eventName, params=$params, userProperties=$userProperties"
        }
        21 -> {
            val size = second as z2.m1_2
            val region = third as a3.t_2
            val node = first as q0.h_2
            val requester = q0.h_2.X0(node, size, region)
            requester?.let {
                val nodes = node.o
                if (w3.l.a(nodes.w, 0L)) {
                    j0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // flips the sign bits of both packed coordinates
                it.i(nodes.b1(nodes.w, it) xor -0x7FFFFFFF80000000L)
            }
        }
        22 -> {
            // The list stays empty when mapping gives null, and the empty list is still enqueued
            // and the tracker completed.
            val items = mutableListOf<PostVariantEntity>().also { list ->
                PostMapper.toVariant(first as PostInput)?.let { list.add(it) }
            }
            DownloadManager.getInstance().enqueue(second as Context, items)
            (third as ActionTracker).complete()
            Unit
        }
        23 -> {
            val bean = first as PostResource
            bean.variantInfo?.let { info ->
                info.postInfo?.let { postInfo ->
                    if (!(VipStatus.isVipFlow().value as Boolean)) {
                        AdManager.showInterstitial(second as Context, "InterstitialDownload")
                    }
                    val viewModel = third as DownloadListViewModel
                    val variant = info.variant
                    // Runs on the IO dispatcher inside the view model's scope, so it is cancelled
                    // when the view model is cleared.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = DownloadVariantTask(viewModel, variant, postInfo, null)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            Unit
        }
        24 -> {
            val postText = (first as PostInput).text()
            // A null post text or null input is sent as an empty field.
            val input = (second as o1.c1_2<Any?>).value as String?
            val fields = dt.e0_2.p0(
                Pair("entry.2135081531", postText ?: ""),
                Pair("entry.1474615632", input ?: "")
            )
            // Submitted in the app-wide scope so it outlives this screen; the success toast shows
            // at once, before the submission finishes.
            AppScope.scope.launch(
                block = FormSubmitTask(
                    FormFieldsBuilder(fields, 1),
                    "https://docs.google.com/forms/u/0/d/e/YOUR_FORM_ID/formResponse",
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
            ToastUtils.show(R.string.feedback_success)
            (third as o1.c1_2<Any?>).value = false
            Unit
        }
        25 -> {
            // Empty or whitespace-only input skips the callback; the value passed on is read from
            // second, not from the checked text.
            if (!((third as o1.c1_2<Any?>).value as String).isBlank()) {
                (first as Function1<String, *>).invoke((second as c1.h_2).b().c.toString())
            }
            Unit
        }
        26 -> {
            val uriHandler = third as a3.q1_2
            val link = (second as k3.f_2<*>).a as k3.o_2
            when (link) {
                is k3.n_2 -> {
                    try {
                        val url = link.a
                        try {
                            // Only k3.n_2 links open a VIEW intent; k3.m links do nothing.
                            uriHandler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                        // a link that cannot be opened is ignored
                    }
                }
                is k3.m -> {}
            }
            Unit
        }
        27 -> Fl.a(first as XmlPullParser, second as Fl, third as ArrayList<*>)
        28 -> Fl.a(first as XmlPullParser, second as Fl, third as kotlin.jvm.internal.u_2)
        else -> com.inmobi.media.e_2.a(first as Function0<*>, second as M0, third as Eg)
    }
}
