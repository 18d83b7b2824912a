/*
 * Maps UI actions to screen launches, reward-ad flows, download queueing and a form post, and also
 * serves as a Compose saver that flattens InputState into an eight-element list and rebuilds it
 * from that list. The companion holds a shared nullable instance and static helpers for path
 * conversion, native library file names and opening the web and purchase screens. route compares
 * object-style actions by equality and data-carrying actions by type, so at most one branch runs
 * per call. Actions that match no branch are ignored, and onResult is not called for them.
 */
package actions

import app.batch.PlaylistHolder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.lifecycleScope

import app.ads.bootstrap.RewardAdManager

import app.sort.option.SortKey as SortOrder

import com.synerix.android.downloader.downloading.DownloadingActivity
import com.synerix.android.downloader.scaffold.ui.feature.history.HistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import com.synerix.android.downloader.scaffold.ui.feature.web.SimpleWebActivity

import app.router.Router as ActionHandler
import da.LaunchPage
import da.OpenDownloading
import da.OpenHistory
import da.PlayMedia
import da.ResumeDownloads
import da.RewardBatchDownload
import da.StartBatchDownload
import da.SubmitLink
import da.UnlockBatchDownload

import app.batch3.currentRewardConfig

import f1.InputState

import app.log.AnalyticsLogger as AppLogger

import app.services2.ServiceLocator

import hm.PlayerLauncher

import java.io.File

import data.post.PostVariantWithPostInfo as DownloadRequest

import app.parse.ParseTrigger as DownloadType

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okio.Path
import okio.Path.Companion.toPath

import app.purchase.vip.RewardAdLauncher

import media.MediaKind

import lanrimex.twitter.videoindir.savegif.twdown.R

import app.ui.common.UiAction

import app.util3.AdvertisingInfo
import app.util3.AppScopes
import toast.ToastHelper as Toaster

import app.storage2.FormSubmitter

class ActionRouter : Saver<InputState, Any>, ActionHandler {

    companion object {

        @JvmField
        var instance: ActionRouter? = null

        @JvmStatic
        fun stringToPath(path: String): Path {
            return path.toPath(false)
        }

        @JvmStatic
        fun fileToPath(file: File): Path {
            return stringToPath(file.toString())
        }

        /**
         * Names already in lib*.so form pass through unchanged, and others go through
         * System.mapLibraryName, so on Android "foo" becomes "libfoo.so" while "libfoo.so" stays
         * as it is.
         */
        @JvmStatic
        fun libraryFileName(base: String): String {
            return when {
                base.startsWith("lib") && base.endsWith(".so") -> base
                else -> System.mapLibraryName(base)
            }
        }

        @JvmStatic
        fun openSimpleWebDefault(
            context: Context?,
            initUrl: String?,
        ) {
            openSimpleWeb(context, initUrl, "", "", false)
        }

        /**
         * Returns without launching when the context is null or the URL is null or empty.
         */
        @JvmStatic
        fun openSimpleWeb(
            context: Context?,
            initUrl: String?,
            eventPageName: String?,
            eventDestPage: String?,
            userPreLoad: Boolean,
        ) {
            context ?: return
            if (initUrl.isNullOrEmpty()) return
            val gaid = AdvertisingInfo.gaid
            // Every {gaid} placeholder in the URL is replaced with the advertising id before the
            // web screen receives it.
            val url = initUrl.replace("{gaid}", gaid)

            Intent(context, SimpleWebActivity::class.java).apply {
                putExtra("from", eventDestPage)
                putExtra("link_url", url)
                putExtra("page_name", eventPageName)
                putExtra("user_preload", userPreLoad)
                context.startActivity(this)
            }
        }

        /**
         * The caller's source tag travels to the purchase screen under key_page_from, and a null
         * context launches nothing.
         */
        @JvmStatic
        fun openPurchase(context: Context?, from: String) {
            context ?: return
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString("key_page_from", from)
            })
            context.startActivity(intent)
        }

    }

    /**
     * Reads the list in the exact order save writes it: id, label, text, selection start and end,
     * composition start and end, then timestamp. A list of any other shape or order fails the
     * casts.
     */
    override fun restore(value: Any): InputState {
        (value as List<*>)
            .let {
                return InputState(
                    id = it[0] as Int,
                    label = it[1] as String,
                    text = it[2] as String,
                    selection = TextRange(it[3] as Int, it[4] as Int),
                    composition = TextRange(it[5] as Int, it[6] as Int),
                    timestamp = it[7] as Long
                )
            }
    }

    /**
     * Flattens the state into a list of primitives for saved-state storage.
     */
    override fun SaverScope.save(value: InputState): Any {
        return listOf(
            value.id,
            value.label,
            value.text,
            value.selection.start,
            value.selection.end,
            value.composition.start,
            value.composition.end,
            value.timestamp
        )
    }

    fun route(sourceActivity: Context, action: UiAction, onResult: (Boolean) -> Unit) {
        if (action == OpenHistory) {
            val intent = Intent(sourceActivity, HistoryActivity::class.java)
            // The null cast selects the String overload of putExtra, so the extra is present but
            // holds null.
            intent.putExtra("init_media_type", null as String?)
            sourceActivity.startActivity(intent)
        } else if (action == OpenDownloading) {
            sourceActivity.startActivity(Intent(sourceActivity, DownloadingActivity::class.java))
        } else if (action == LaunchPage) {
            ServiceLocator.navigator()
                .openApp(sourceActivity)
        } else if (action is PlayMedia) {
            // The shared playlist is replaced rather than appended to before the player opens.
            val playlist = PlaylistHolder.items
            playlist.clear()
            playlist.addAll(action.playlist)
            val item = action.item
            PlayerLauncher.open(
                sourceActivity,
                com.bumptech.glide.d_2.G(item),
                "",
                if (!item.isVideo()) {
                    MediaKind.AUDIO
                } else {
                    MediaKind.VIDEO
                },
                SortOrder.DownloadTime,
                false
            )
        } else if (action == UnlockBatchDownload) {
            // The ad needs an Activity, so any other Context, or a null reward config, makes this
            // branch do nothing and never call onResult.
            if (sourceActivity is Activity) {
                currentRewardConfig()
                    ?.let { config ->
                        RewardAdLauncher.show(sourceActivity, config.placementId, "batch_download", onResult)
                    }
            }
        } else if (action is RewardBatchDownload) {
            (sourceActivity as? ComponentActivity)?.let { activity ->
                RewardAdManager.ensureInitialized()
                // If a reward for this tag is already available, it is consumed at once. Otherwise
                // a load starts with action.state set to 1, and the loaded callback resets it to 0
                // and reports true.
                if (RewardAdManager.hasReward(
                        listOf(""),
                        "RewardBatch"
                    )
                ) {
                    RewardAdManager.ensureInitialized()
                    RewardAdManager.consumeReward("RewardBatch")
                } else {
                    AppLogger.log { "RewardBatch: load" }
                    action.state.value = 1
                    RewardAdManager.ensureInitialized()
                    val onLoaded = {
                        action.state.value = 0
                        onResult(true)
                    }
                    MainScope().launch {
                        RewardAdManager.loadReward("RewardBatch", onLoaded)
                    }

                }

                // This wait runs whichever path was taken, and it passes the reward outcome to
                // onResult on the activity's lifecycle scope.
                activity.lifecycleScope.launch {
                    RewardAdManager.awaitReward(onResult)
                }
            }
        } else if (action is StartBatchDownload) {
            val manager = ServiceLocator.downloadManager()
            // Each item is enqueued on its own. A task without a variant throws and stops the loop,
            // leaving earlier items queued.
            for (item in action.items) {
                val task = com.bumptech.glide.d_2.G(item)
                val mediaInfo = task.variantInfo!!.postVariant
                val option = task.variantInfo!!.post
                manager.enqueueInternal(listOf(DownloadRequest(mediaInfo, option)), DownloadType.BATCH, true, true)
            }
        } else if (action is ResumeDownloads) {
            // Each item is passed to the download manager's processResource one at a time, and no
            // result is reported back.
            for (item in action.items) {
                val task = com.bumptech.glide.d_2.G(item)
                ServiceLocator.downloadManager().processResource(task)
            }
        } else if (action is SubmitLink) {
            // The toast is shown before the post is launched on the io scope, so it does not
            // reflect whether the submission succeeded.
            Toaster.show(R.string.submission_success)
            val fields = mapOf("entry.1632512719" to action.userLink)
            AppScopes.io.launch {
                FormSubmitter.post(
                    "https://docs.google.com/forms/u/0/d/e/FORM_ID/formResponse"
                ) { fields }
            }
        }
    }
}
