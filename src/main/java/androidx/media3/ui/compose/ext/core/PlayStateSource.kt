package androidx.media3.ui.compose.ext.core

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.datastore.preferences.core.edit
import app.player.PlayerSettingFlow
import app.util3.getAppDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The play state of one player screen: builds its ExoPlayer on demand and publishes whether it
 * plays, its repeat mode, position, duration, progress (0..1) and speed as flows. [listener] is (or lazily
 * holds) the Player.Listener that hears every player event (the app's player analytics); [adManager] is held
 * for the screen's ads.
 * The player is built and driven on the main thread.
 */
class PlayStateSource(
    private val context: Context,
    private val scope: CoroutineScope,
    initialRepeatMode: Int,
    private val mediaSourceFactory: () -> Any?,
    private val listener: Any?,
    val adManager: Any?,
) {
    private val playing = MutableStateFlow(false)
    private val repeat = MutableStateFlow(initialRepeatMode)
    private val position = MutableStateFlow(0L)
    private val length = MutableStateFlow(0L)
    private val progress = MutableStateFlow(0f)
    private val speed = MutableStateFlow(1f)
    private var ticker: Job? = null

    val isPlaying: StateFlow<Boolean> get() = playing
    val repeatMode: StateFlow<Int> get() = repeat
    val currentPosition: StateFlow<Long> get() = position
    val duration: StateFlow<Long> get() = length
    val playProgress: StateFlow<Float> get() = progress
    val playSpeed: StateFlow<Float> get() = speed

    /** The player built last by [createMediaPlayer]; null before. */
    var runningPlayer: ExoPlayer? = null
        private set

    /** Builds a new player (releasing the one before) and starts publishing its state. */
    fun createMediaPlayer(): ExoPlayer {
        runningPlayer?.release()
        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory() as MediaSource.Factory)
            .build()
        player.repeatMode = repeat.value
        player.playWhenReady = true
        player.addListener((if (listener is Lazy<*>) listener.value else listener) as Player.Listener)
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing.value = isPlaying
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                repeat.value = repeatMode
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                speed.value = playbackParameters.speed
            }

            override fun onEvents(player: Player, events: Player.Events) {
                publishPosition(player)
            }
        })
        runningPlayer = player
        ticker?.cancel()
        ticker = scope.launch(Dispatchers.Main) {
            while (isActive && runningPlayer === player) {
                publishPosition(player)
                delay(200L)
            }
        }
        return player
    }

    /** Starts playing unless the player already plays; an ended item starts over. */
    fun playIfNot() {
        val player = runningPlayer ?: return
        if (!player.isPlaying) {
            if (player.playbackState == Player.STATE_ENDED) player.seekTo(0L)
            player.play()
        }
    }

    /** Pauses a playing player, else plays. */
    fun togglePlayState() {
        val player = runningPlayer ?: return
        if (player.isPlaying) player.pause() else playIfNot()
    }

    /** Remembers that the user has tapped the player's swipe guide (PlayerSettingFlow reads it). */
    fun saveHasClickSwipeGuide() {
        scope.launch {
            getAppDataStore(context).edit { it[PlayerSettingFlow.HAS_CLICK_SWIPE_GUIDE] = true }
        }
    }

    private fun publishPosition(player: Player) {
        val total = player.duration.takeIf { it != C.TIME_UNSET && it > 0 } ?: 0L
        val now = player.currentPosition.coerceAtLeast(0L)
        position.value = now
        length.value = total
        progress.value = if (total > 0) (now.toFloat() / total).coerceIn(0f, 1f) else 0f
    }
}
