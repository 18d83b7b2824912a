/*
 * Runs one of many small UI callbacks, or builds a log string, chosen by kind from three untyped
 * arguments. Each branch casts those arguments to the types it needs, so callers must pass
 * arguments that fit the kind. Message branches return a String. Action branches invoke passed
 * callbacks, launch coroutines, start activities or show toasts, then return Unit. Kinds with no
 * branch, such as 5, 10, 14 or 21, do nothing and return Unit.
 */
package app.batch2

import app.ads.bootstrap.AdBootstrap as AdManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.media3.transformer.ExportResult
import animation.ResetAnimationTask
import app.download.actions.DownloadListViewModel
import app.download.actions.DownloadVariantTask
import app.download.state.DownloadItem
import app.download.state.DownloadState
import app.history.HistoryItem as PostInput
import app.history.model.PostResource
import app.billing2.VipBillingManager
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.VipUpgradeActivity
import controls.ActionController
import data.post.PostVariantEntity
import download.DownloadManager
import app.http.AnalyticsReporter
import app.analytics3.Analytics as EventLogger
import app.feedback2.DownloadRepository as FormFieldsBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapping.PostMapper
import media.export.ExportResultFormatter
import app.eventstore.SessionStore as EventReporter
import app.storage2.SaveMapJob as FormSubmitTask
import settings.SettingsStateTask
import app.analytics.PlayerAnalyticsTracker as ActionTracker
import lanrimex.twitter.videoindir.savegif.twdown.R
import app.util3.AppScopes as AppScope
import toast.ToastHelper as ToastUtils

class UiActionTask(
    val first: Any?, val second: Any?, val third: Any?, val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> "user name: $first, nick name: $second id: $third"
        1 -> {
            // The click event is logged for every failure, before the error is classified.
            EventLogger.logEvent("download_fail_tips_click", null)
            val e = first as Exception
            // Network and login errors go to the second callback, with true only when login is
            // required. Every other error runs the third callback.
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
            // Only failed or paused items take the second callback; every other state takes the
            // third.
            if (state == DownloadState.DownloadFailed || state == DownloadState.Paused) {
                (second as Function0<*>).invoke()
            } else (third as Function0<*>).invoke()
            Unit
        }
        6 -> {
            // A null activity skips everything. Otherwise the runnable built from the layout and
            // view is posted to that activity's UI thread.
            val activity = first as ComponentActivity?
            activity?.let {
                it.runOnUiThread(com.vungle.ads.internal.load.a_2(7, second as FrameLayout, third as ComposeView))
            }
            Unit
        }
        // The third callback always runs after the first one has received second.
        7 -> {
            (first as Function1<Any?, *>).invoke(second)
            (third as Function0<*>).invoke()
            Unit
        }
        8 -> {
            (first as Function3<Any?, Any?, Boolean, *>).invoke((third as MutableIntState).intValue, second, true)
            Unit
        }
        9 -> {
            val animatable = first as Animatable<Float, AnimationVector1D>
            // Only a negative value starts the reset coroutine in the given scope and reports
            // false to the third callback. Zero or positive values do nothing.
            if (animatable.value < 0f) {
                val job = ResetAnimationTask(animatable, null)
                (second as CoroutineScope).launch(block = job as suspend CoroutineScope.() -> Unit)
                (third as Function1<Any?, *>).invoke(false)
            }
            Unit
        }
        12 -> {
            val err = (first as PostResource).error
            // An error that is not an Exception becomes null through the safe cast, and null is
            // what the checks receive.
            val exception = err as? Exception
            // Errors that are none of network, server or login go to the second callback. The rest
            // set the flag state to true.
            if (!AnalyticsReporter.isNetworkError(exception) && !AnalyticsReporter.isServerError(exception) &&
                !AnalyticsReporter.isLoginRequired(exception)
            ) {
                (second as Function0<*>).invoke()
            } else {
                (third as MutableState<Any?>).value = true
            }
            Unit
        }
        13 -> {
            val menuState = third as DrawerState
            (first as CoroutineScope).launch(
                block = SettingsStateTask(menuState, null) as suspend CoroutineScope.() -> Unit
            )
            val context = second as Context
            context.startActivity(
                Intent(context, VipUpgradeActivity::class.java)
                    .apply { putExtra("from", "settings") })
            Unit
        }
        15 -> {
            val res = ExportResultFormatter.format(first as ExportResult)
            val src = second as File
            // File.length() returns 0 for a missing file, so an absent file shows as (0) in the
            // message.
            val srcSize = src.length()
            val dst = third as File
            val dstSize = dst.length()
            "mux success: $res, resultFile=$src(${srcSize}), tempFile=$dst(${dstSize})"
        }
        16 -> {
            // A true flag runs the controller action and false runs the second callback. A
            // non-Boolean value throws.
            if ((third as MutableState<Any?>).value as Boolean) {
                (first as ActionController).perform()
            } else (second as Function0<*>).invoke()
            Unit
        }
        17 -> {
            val uri = third as MutableState<Any?>
            // Only http or https URLs, as URLUtil.isNetworkUrl judges them, reach the callback;
            // anything else shows the no-URL toast.
            if (URLUtil.isNetworkUrl(uri.value as String)) {
                (first as Function1<String, *>).invoke(uri.value as String)
            } else ToastUtils.show(R.string.no_url_detected)
            // The save click is logged only for tracker variant 0, whether or not the URL was
            // valid.
            when ((second as ActionTracker).variant) { 0 -> ActionTracker.logEvent("home_download_save_btn_click") }
            Unit
        }
        20 -> {
            val eventName = first as String
            val params = second as Map<*, *>
            val userProperties = (third as EventReporter).userProperties
            "Logging event(realtime): name=$eventName, params=$params, userProperties=$userProperties"
        }
        22 -> {
            // The list holds one entity, or none when mapping returns null. Even an empty list is
            // still enqueued and the click still tracked.
            val items = mutableListOf<PostVariantEntity>().also { list ->
                PostMapper.toVariant(first as PostInput)?.let { list.add(it) }
            }
            DownloadManager.getInstance().enqueue(second as Context, items)
            (third as ActionTracker).trackHistoryDownloadClick()
            Unit
        }
        23 -> {
            val bean = first as PostResource
            // Nothing happens unless both the variant info and its post exist.
            bean.variantInfo?.let { info ->
                info.post?.let { postInfo ->
                    if (!VipBillingManager.vipState.value) {
                        AdManager.showInterstitial(second as Context, "InterstitialDownload")
                    }
                    val viewModel = third as DownloadListViewModel
                    val variant = info.postVariant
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
            val postText = (first as PostInput).originUrl()
            val input = (second as MutableState<Any?>).value as String?
            val fields = dt.e0_2.p0(
                Pair("entry.2135081531", postText ?: ""),
                Pair("entry.1474615632", input ?: "")
            )
            // Submission is only launched on the IO scope, so the success toast and the state
            // reset to false happen at once, before and regardless of the request's outcome.
            AppScope.io.launch(
                block = FormSubmitTask(
                    FormFieldsBuilder(fields, 1),
                    "https://docs.google.com/forms/u/0/d/e/YOUR_FORM_ID/formResponse",
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
            ToastUtils.show(R.string.feedback_success)
            (third as MutableState<Any?>).value = false
            Unit
        }
        25 -> {
            // Blank text in the third state skips the callback. Otherwise the callback gets the
            // text field's current text, not the state's value.
            if (!((third as MutableState<Any?>).value as String).isBlank()) {
                (first as Function1<String, *>).invoke((second as TextFieldState).text.toString())
            }
            Unit
        }
        else -> Unit
    }
}
