package app.flow

import app.detect.DetectResult
import app.download2.DownloadingInfoItem
import app.history.model.PostResource
import app.parse.ParseData
import app.parse.ParseTracker
import app.parse.ParseTrigger
import app.util3.SystemUtils
import app.util3.LocalePrefs
import app.main.mainStartupTask
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.android.now.appcontext.AppContextHolder
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import kotlin.jvm.internal.Ref
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * What the download panel of a detected post shows: the detection, the resource urls already
 * stored, the known content lengths and the preselected urls.
 */
data class DetectState(
    val result: DetectResult?,
    val savedUrls: List<String>,
    val contentLengths: Map<String, Long>,
    val selectedUrls: Set<String>,
)

fun showAlreadyDownloadedTip() {
    SystemUtils.showToast(R.string.already_in_the_download_history)
}

/**
 * Downloads one enqueued variant and counts it as done or failed. With [report] set, each success
 * is tracked under the enqueue's trace id.
 */
suspend fun enqueueVariant(
    item: PostVariantWithPostInfo,
    manager: PostDownloadManager,
    parseFrom: ParseTrigger,
    startTime: Long,
    traceId: String,
    doneCount: Ref.IntRef,
    failedCount: Ref.IntRef,
    report: Boolean,
    variants: List<PostVariantWithPostInfo>,
    postId: String,
    detectPageInfo: ParseData,
) {
    val listener = object : VariantDownloadListener {
        override fun onItemStart(variant: PostVariantEntity) {}

        override fun onItemFinished(variant: PostVariantEntity, success: Boolean) {
            synchronized(doneCount) {
                if (success) doneCount.element++ else failedCount.element++
            }
            if (report) onVariantCounted(manager, doneCount, failedCount, variants.size)
            if (success && report) {
                ParseTracker.logDownloadSucceeded(
                    false, detectPageInfo, variant.resourceUrl, null, variant.mediaType.toString(),
                    null, null, startTime, traceId
                )
            }
        }
    }
    try {
        manager.downloader.downloadVariant(item.postVariant, {}, listener)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Throwable) {
        synchronized(doneCount) { failedCount.element++ }
        if (report) onVariantCounted(manager, doneCount, failedCount, variants.size)
        manager.exceptionHandler.handle(e)
    }
}

/**
 * Once every variant of a reported enqueue is counted and at least one was saved, the main screen
 * runs its after-download steps (mainStartupTask: the rating prompt where its window rule allows it,
 * the success count, the first and second download reports); the download type passed is the
 * number this success makes (the stored download_success_times plus one).
 */
private fun onVariantCounted(manager: PostDownloadManager, doneCount: Ref.IntRef, failedCount: Ref.IntRef, total: Int) {
    val done = synchronized(doneCount) { doneCount.element.takeIf { it + failedCount.element == total } } ?: return
    if (done == 0) return
    val downloadType = LocalePrefs.getInt("download_success_times") + 1
    for (holder in manager.observers.toList()) {
        holder.activity.lifecycleScope.launch(Dispatchers.Main) { mainStartupTask(holder.activity, downloadType) }
    }
}

/** The repository's state that the notification permission dialog resets (DismissRateDialogAction 1). */
class PostRepositoryState {
    /** Reset to 0 when the notification permission dialog is dismissed. */
    @JvmField
    var counter = 0
}

/**
 * The history list: one entry per stored variant with its post, newest first, each with the state
 * of its download. With [isPrivate] only the variants saved in the private folder, else the
 * others. A variant whose saved file is gone (in [missingUris]) gets no saved uri.
 */
fun buildVariantItems(
    manager: PostDownloadManager,
    variants: List<PostVariantWithPostInfo>,
    taskStates: Map<String, DownloadingInfoItem>,
    missingUris: Set<String>,
    isPrivate: Boolean,
): List<PostResource> = variants.filter { isInPrivateFolder(it) == isPrivate }.map { info ->
    val variant = info.postVariant
    val shown = if (variant.savedUri != null && variant.savedUri in missingUris) {
        info.copy(postVariant = variant.copy(savedUri = null))
    } else {
        info
    }
    val task = taskStates[variant.resourceUrl]
    PostResource(listOf(shown), task?.failedReason, task)
}

/** Whether the variant's file was moved into the private folder ("private_posts"). */
fun isInPrivateFolder(info: PostVariantWithPostInfo): Boolean {
    val saved = info.postVariant.savedUri ?: return false
    val path = if (saved.startsWith("file:")) android.net.Uri.parse(saved).path ?: return false else saved
    val privateDir = java.io.File(AppContextHolder.appContext.getExternalFilesDir(null), "private_posts")
    return path.startsWith(privateDir.absolutePath)
}
