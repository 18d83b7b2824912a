/*
 * Shows the download page for a detection result and picks either a multi-item menu or a
 * single-resource panel. A page type string is derived first and used as both the analytics
 * payload and the LaunchedEffect key, so a change in type logs the view again. Callbacks pass
 * straight through to whichever child is shown.
 */
package app.ui.action

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.download.ui.ResourceDownloadPanel
import app.main.MainViewModel
import app.util.DetectResult
import app.analytics3.Analytics

@Composable
fun DownloadPageContent(
    downloadTask: DetectResult?,
    viewModel: MainViewModel,
    onDownloadAudio: (Any?) -> Unit,
    onDownloadVideo: (Any?, Any?) -> Unit,
    onBack: () -> Unit,
    onDownloadGif: (Any?) -> Unit,
    onAddResource: () -> Unit,
    onAudioClick: (Any?, Any?, Any?) -> Unit
) {
    // Page type reported with the view event
    val type = if (downloadTask != null && downloadTask.isMultiple()) {
        "3"
    } else if (downloadTask != null) {
        // A single result whose first item's media is a video gives "1". An empty item list or
        // missing media gives "2", as does a null task.
        val first = downloadTask.items.firstOrNull()
        if (first != null) {
            val media = first.media
            if (media != null && media.isVideo()) "1" else "2"
        } else {
            "2"
        }
    } else {
        "2"
    }
    // This is logged when the page enters composition or its type changes.
    LaunchedEffect(type) {
        val bundle = Bundle()
        bundle.putString("type", type)
        Analytics.logEvent("download_page_view", bundle)
    }
    if (downloadTask != null && downloadTask.isMultiple()) {
        // The wrapper is keyed on onDownloadGif, so it keeps the same reference across
        // recompositions until that callback changes.
        val onGifSelected = remember(onDownloadGif) { { value: Any? -> onDownloadGif(value) } }
        DownloadPageMenu.Content(
            viewModel,
            downloadTask,
            onDownloadAudio,
            onDownloadVideo,
            onBack,
            onGifSelected,
            onAddResource
        )
    } else {
        // Null and single results both land here; onAddResource and onDownloadGif are not passed,
        // and onAudioClick is used only on this path.
        ResourceDownloadPanel(
            viewModel,
            downloadTask,
            onDownloadAudio,
            onDownloadVideo,
            onAudioClick,
            onBack
        )
    }
}
