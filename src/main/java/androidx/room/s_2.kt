package androidx.room

import app.history.model.PostResource
import app.sort.option.SortKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.player.PostListViewModel
import media.MediaType2
import ui.player.MusicPlayerViewModel

/**
 * Not Room code: a merged Flow operator class of the compiled build; [kind] picks how each
 * upstream value is mapped for its [owner]. Typed as a list of Nothing so that each caller's
 * stateIn takes its own element type.
 *
 * Kind 3: the music player's songs - the saved downloads that are neither photo nor video, sorted
 * as the player was asked (largest first, else newest first).
 * Kind 6: the media player's items - the saved downloads of its media type (all when it has none),
 * sorted the same way.
 */
class s_2(
    private val upstream: Flow<*>,
    private val owner: Any,
    private val kind: Int,
) : Flow<List<Nothing>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<Nothing>>) {
        val out = collector as FlowCollector<Any?>
        when (kind) {
            3 -> upstream.collect { value ->
                val sortType = (owner as MusicPlayerViewModel).sortType
                val songs = (value as List<PostResource>)
                    .mapNotNull { it.variantInfo }
                    .filter { it.hasSavedUri && !it.postVariant.isPhoto && !it.postVariant.isVideo }
                out.emit(
                    when (sortType) {
                        SortKey.FileSize -> songs.sortedByDescending { it.postVariant.fileSize }
                        else -> songs.sortedByDescending { it.postVariant.createdAt }
                    }
                )
            }
            6 -> upstream.collect { value ->
                val viewModel = owner as PostListViewModel
                val type = viewModel.mediaType
                val items = (value as List<PostResource>)
                    .mapNotNull { it.variantInfo }
                    .filter { it.hasSavedUri }
                    .filter {
                        when {
                            type == null -> true
                            type.matches(MediaType2.VIDEO) -> it.postVariant.isVideo
                            type.matches(MediaType2.IMAGE) -> it.postVariant.isPhoto
                            else -> !it.postVariant.isPhoto && !it.postVariant.isVideo
                        }
                    }
                out.emit(
                    when (viewModel.sortType) {
                        SortKey.FileSize -> items.sortedByDescending { it.postVariant.fileSize }
                        else -> items.sortedByDescending { it.postVariant.createdAt }
                    }
                )
            }
            else -> throw IllegalArgumentException("s_2 kind $kind")
        }
    }
}
