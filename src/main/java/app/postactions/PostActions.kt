/*
 * Carries out the menu actions chosen for a post: opening its origin link, copying its text,
 * sharing saved media, and starting redownload or export on the download manager's scope. onAction
 * reads only the first item of infos, except redownload and export, which are handed the whole
 * list. Activity launches go through launchOrShowError, which turns a failed launch into a toast
 * naming the target app. openApp falls back to the store page the same way. toShareUri chooses
 * between the saved uri and a FileProvider uri by SDK level.
 */
package app.postactions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.analytics3.Analytics
import app.analytics3.logEvent
import app.config4.AppBuildConfig
import app.flow.PostDownloadManager
import app.resources.AppResources
import app.share.systemShareWithUri
import app.util.createViewInExternalBrowserIntent
import app.util.CommonUtils.formatSafely
import app.ui.common.logThrowable
import app.util.systemClipboard
import app.util.toToast
import app.util3.SystemUtils
import com.android.now.appcontext.AppContextHolder
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import java.io.File
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R

class PostActions(val appInfoStore: AppResources, val scope: PostDownloadManager) {
    private val appInfo: AppBuildConfig
        get() = appInfoStore.buildConfig

    fun onAction(
        context: Context,
        infos: List<PostVariantWithPostInfo>,
        from: String,
        actionId: Int,
    ) {
        // An empty list, or a first entry without a post, ends the call here, so actions 8 and 9
        // also need that first post to exist.
        val info = infos.firstOrNull() ?: return
        val post = info.post ?: return
        // Any action id not matched below does nothing.
        when (actionId) {
            1 -> {
                // Without an origin url, only the click event is logged.
                post.originUrl?.let {
                    launchOrShowError(context) { openOriginUrl(context, it) }
                }
                logEvent("list_more_function_open_click") {
                    param("from", from)
                }
            }
            2 -> {
                post.desc?.let {
                    it.copyToClipboard(context.systemClipboard, appInfo.appName)
                }

                logEvent("list_more_function_copy_text_click") {
                    param("from", from)
                }
            }
            4 -> {
                Analytics.logEvent(
                    "list_more_function_share_click",
                    Bundle().apply { putString("from", from) }
                )
                shareMultiple(context, arrayListOf(info.postVariant))
            }
            5 -> {
                info.postVariant?.let { item ->
                    val packageName = context.applicationContext.packageName
                    // This return leaves onAction entirely when the variant has no saved uri, so
                    // nothing is shared.
                    val uri = item.toShareUri(packageName) ?: return
                    context.systemShareWithUri {
                        uris = arrayListOf(uri)
                        isMultipleShare = false
                        type = item.mediaType.toString()
                        // Unlike action 4, this share carries a single uri and is aimed at the
                        // target app's package.
                        targetPackageName = appInfo.targetAppPackage
                    }
                }
            }

            8 -> {
                // Redownload runs on the manager's default scope, so onAction returns before it
                // finishes.
                scope.defaultScope.launch { scope.redownloadInfos(infos) }
            }

            9 -> {
                scope.defaultScope.launch { scope.exportInfos(infos) }
            }
        }
    }

    /**
     * Exceptions are printed and never reach the caller; the toast shows only once the text is copied.
     */
    private fun String.copyToClipboard(clipboard: ClipboardManager, label: String) {
        try {
            val clipData = ClipData.newPlainText(label, this)
            clipboard.setPrimaryClip(clipData)
            SystemUtils.showToast(R.string.text_copied)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The intent is built inside runCatching as well, so a failure while building it is handled
     * like a failed launch: it is logged, and a toast names the target app.
     */
    fun launchOrShowError(context: Context, action: () -> Intent) {
        val ret = kotlin.runCatching {
            context.startActivity(action())
        }
        ret.onFailure {
            logThrowable(it)
            val errorMsg = context.getString(R.string.app_not_found, appInfo.targetAppName)
            formatSafely(errorMsg).toToast()
        }
    }

    fun openApp(context: Context) {
        val ret = kotlin.runCatching {
            val intent = context.packageManager.run {
                getLaunchIntentForPackage(appInfo.targetAppPackage)
            }
            // A null launch intent throws here so that the store fallback below runs.
            checkNotNull(intent) { "getLaunchIntentForPackage ${appInfo.targetAppPackage} failed" }
            context.startActivity(intent)
        }
        ret.onFailure {
            // If the store intent can't be started either, launchOrShowError shows the
            // app-not-found toast.
            launchOrShowError(context) { openAppStore(context) }
        }
    }

    fun shareMultiple(context: Context, list: ArrayList<PostVariantEntity>) {
        // Entries without a shareable uri are skipped
        val uris = list.mapNotNull {
            val packageName = context.applicationContext.packageName
            it.toShareUri(packageName)
        }
        context.systemShareWithUri {
            this.uris = uris
            isMultipleShare = true
            printNotificationCard = true
            type = list.getOrNull(0)?.mediaType.toString()
        }
    }

    private fun openOriginUrl(context: Context, url: String): Intent {
        return context.createViewInExternalBrowserIntent(url.toUri())
    }

    private fun openAppStore(context: Context): Intent {
        // The market scheme asks the device's store app to open the listing for the target
        // package.
        return Intent(Intent.ACTION_VIEW, "market://details?id=${appInfo.targetAppPackage}".toUri())
    }

    companion object {
        fun PostVariantEntity.toShareUri(packageName: String): Uri? {
            val uri = savedUri?.toUri() ?: return null
            // From API 30 on, the stored uri is shared as it is.
            if (Build.VERSION.SDK_INT >= 30) {
                return uri
            }
            // Older versions share the saved file through the FileProvider
            val authority = packageName + ".fileProvider"
            // The saved uri's path is used as a file path and must be non-null. For example,
            // package com.example.app gives the authority com.example.app.fileProvider.
            return FileProvider.getUriForFile(AppContextHolder.appContext, authority, File(uri.path!!))
        }
    }
}
