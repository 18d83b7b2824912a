package app.download.ui

import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.flow.DetectState
import app.flow.contentLength
import app.flow.resolution
import app.main.MainViewModel
import app.main.ViewModelAction
import app.media.MediaType as VariantType
import data.post.PostVariantEntity
import parse.ParseResultViewModel
import resource.MediaType
import resource.ParsedResource
import resource.ResourceVariant

/**
 * The main screen's parse-result popup (the home screen's dialogs slot): while the popup queue lets
 * PARSE_RESULT_DIALOG show (MainViewModel.parseResultDialog), the detection that
 * PostDownloadManager published (MainViewModel.parseResultState) shows in
 * DownloadUtils.ParseResultSheet. Download enqueues the picked variants
 * (MainViewModel.shareVariants); the close button and a dismiss clear the detection
 * (ViewModelAction 9).
 */
@Composable
fun ParseResultDialog(viewModel: MainViewModel, resultViewModel: ParseResultViewModel) {
    val showing by viewModel.parseResultDialog.collectAsState(null)
    val state by viewModel.parseResultState.collectAsState()
    val resource = remember(state) { state?.let(::toParsedResource) }
    val close = { ViewModelAction(viewModel, 9).invoke(); Unit }
    DownloadUtils.ParseResultSheet(
        resultViewModel,
        resource?.takeIf { showing == true },
        { selected ->
            val entries = state?.result?.items.orEmpty()
            val picked = selected.filter { it in entries.indices }.sorted()
            if (picked.isNotEmpty() && resource != null) {
                DownloadUtils.logResolutionClick(ArrayList(picked.map { resource.variants[it] }))
                MainViewModel.shareVariants(ArrayList(picked.map { entries[it].variant }))
            }
        },
        { _, _ -> },
        { },
        close,
        { _, _, _ -> },
        close
    )
}

/** The sheet's view of a detection: the post, its first variant's cover, and one entry per variant. */
fun toParsedResource(state: DetectState): ParsedResource? {
    val result = state.result ?: return null
    val first = result.items.firstOrNull()?.variant ?: return null
    return ParsedResource(
        title = result.title,
        thumbnailUrl = first.thumbnailUrl.orEmpty(),
        duration = if (first.durationMs > 0) DateUtils.formatElapsedTime(first.durationMs / 1000) else "",
        mediaType = mediaTypeOf(first),
        author = ParsedResource.Author(result.author.name.orEmpty(), result.author.avatarUrl.orEmpty()),
        variants = result.items.map { entry ->
            val variant = entry.variant
            ResourceVariant(
                ResourceVariant.Format(variant.getQualityLabel(), variant.resolution(), false),
                state.contentLengths[variant.resourceUrl] ?: variant.contentLength,
                variant.resourceUrl in state.savedUrls
            )
        }
    )
}

private fun mediaTypeOf(variant: PostVariantEntity): MediaType = when {
    variant.mediaType.contains(VariantType.ANIMATED) -> MediaType.Gif
    variant.isVideo -> MediaType.Video
    else -> MediaType.Image
}
