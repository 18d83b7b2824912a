/*
 * Holds the music player state: a song list built from the post repository's variants, the
 * selected song ID, and the current song derived from both. It also exposes flows taken from the
 * PlayStateSource that creates the player. On creation it launches a coroutine that loads the
 * first known current song into a player, and it listens to that player so the next song starts
 * when playback ends. skipBy finds the neighbouring song by matching the player's media ID against
 * resource URLs.
 */
package ui.player

import app.ads3.AdServices
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.compose.ext.core.PlayStateSource
import androidx.room.s_2
import com.android.now.appcontext.AppContextHolder
import app.coroutines.FlowSharing
import app.history.HistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.provider.w_2
import app.services2.ServiceLocator
import app.sort.option.SortKey

class MusicPlayerViewModel(orderBy: String?, sortType: SortKey, album: Boolean) :
    ViewModel(), Player.Listener {

    internal val sortType: SortKey = sortType

    val speeds = listOf(0.5f, 1f, 2f, 3f)

    val playStateSource: PlayStateSource = PlayStateSource(
        AppContextHolder.appContext,
        viewModelScope,
        0,
        w_2(4),
        ServiceLocator.settings,
        AdServices.adManager,
    )

    val isPlaying = playStateSource.isPlaying

    val repeatMode = playStateSource.repeatMode

    val songs: StateFlow<List<HistoryItem>> = s_2(
        ServiceLocator.postRepository.observeVariants(album),
        this,
        3
    ).stateIn(
        viewModelScope,
        FlowSharing.started,
        emptyList()
    )

    /**
     * Starts as the orderBy argument, and skipBy overwrites it with the chosen song's resource
     * URL.
     */
    val currentSongId = MutableStateFlow(orderBy)

    /**
     * Stays null while no song's resource URL equals the ID, which includes the time before the
     * song list first emits.
     */
    val currentSong: StateFlow<HistoryItem?> = combine(songs, currentSongId) { items, id ->
        items.firstOrNull { it.resourceUrl() == id }
    }.stateIn(
        viewModelScope,
        FlowSharing.started,
        null
    )

    val currentPosition = playStateSource.currentPosition

    val duration = playStateSource.duration

    val playProgress = playStateSource.playProgress

    /** The play state, the current song and the flows above under the names the player screen (dt.AppHelpers.PlayerScreen) reads. */
    val player get() = playStateSource

    val currentItem get() = currentSong

    val position get() = currentPosition

    val progress get() = playProgress

    val loopMode get() = repeatMode

    init {
        viewModelScope.launch(Dispatchers.IO) {
            currentSongObserverCoroutine(this@MusicPlayerViewModel)
        }
    }

    override fun onCleared() {
        playStateSource.runningPlayer?.release()
    }

    fun skipBy(offset: Int) {
        val player = playStateSource.runningPlayer ?: return
        val playingSongId = player.currentMediaItem?.mediaId
        val items = songs.value
        // If the playing media ID is missing or not in the list, the index is -1, so an offset of
        // 1 lands on index 0.
        val currentSongIndex = items.indexOfFirst { it.resourceUrl() == playingSongId }
        val expectedIndex = currentSongIndex + offset
        // A target index out of range falls back to the first song, so skipping past the last song
        // wraps to the start. An empty list returns with nothing changed.
        val expectSong = items.getOrNull(expectedIndex)
            ?: items.firstOrNull()
            ?: return

        val mediaItem = MediaItem.Builder()
            .setUri(expectSong.getUri())
            .setMediaId(expectSong.resourceUrl())
            .build()
        player.setMediaItem(mediaItem)
        player.prepare()
        currentSongId.value = expectSong.resourceUrl()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_ENDED) {
            skipBy(1)
        }
    }
}
