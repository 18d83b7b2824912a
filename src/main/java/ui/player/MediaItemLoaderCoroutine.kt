/*
 * Creates a player with the view model as its listener and prepares it with the song. The resource
 * URL is set as the media ID, which skipBy later matches against.
 */
package ui.player

import androidx.media3.common.MediaItem
import app.history.HistoryItem

suspend fun mediaItemLoaderCoroutine(viewModel: MusicPlayerViewModel, song: HistoryItem) {
    val player = viewModel.playStateSource.createMediaPlayer().apply {
        addListener(viewModel)
    }
    val mediaItem = MediaItem.Builder()
        .setUri(song.getUri())
        .setMediaId(song.resourceUrl())
        .build()
    player.setMediaItem(mediaItem)
    player.prepare()
}
