package ui.player

import androidx.media3.common.MediaItem
import history.HistoryItem

suspend fun mediaItemLoaderCoroutine(viewModel: MusicPlayerViewModel, song: HistoryItem) {
    val player = viewModel.playStateSource.createMediaPlayer().apply {
        addListener(viewModel)
    }
    val mediaItem = MediaItem.Builder()
        .setUri(song.uri)
        .setMediaId(song.mediaId())
        .build()
    player.setMediaItem(mediaItem)
    player.prepare()
}
