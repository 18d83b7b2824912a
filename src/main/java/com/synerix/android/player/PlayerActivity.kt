/*
 * Plays the video named by the "path" intent extra with ExoPlayer inside a PlayerView, with a
 * speed picker and an extra control overlay laid over it. preparePlayer builds the player and its
 * progressive media source. releasePlayer tears them down after copying playWhenReady, window
 * index and position into fields. On API above 23 this pair follows onStart/onStop, and on 23 and
 * below it follows onResume/onPause. Those fields also go into the saved-instance Bundle, so a
 * rebuilt player seeks back to where the old one stopped. Subclasses may supply a top bar whose
 * visibility tracks the player controller.
 */
package com.synerix.android.player

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.synerix.android.player.view.ChangePlaySpeedView
import com.synerix.android.player.view.PlayExtControlView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.audio.AudioAttributes
import java.net.CookieManager
import java.net.CookiePolicy
import playererror.PlayerErrorMessageProvider
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Open so subclasses can override getTopBarLayoutId. It is also the listener for player events and
 * for controller visibility.
 */
open class PlayerActivity : AppCompatActivity(), Player.Listener, PlayerControlView.VisibilityListener {

    /**
     * Null whenever the player is released. releasePlayer clears it together with mediaSource, so
     * the next preparePlayer rebuilds both.
     */
    private var player: SimpleExoPlayer? = null
    private var mediaSource: ProgressiveMediaSource? = null

    private var topBarView: View? = null

    /**
     * Playback state kept across player release and activity recreation. windowIndex ==
     * C.INDEX_UNSET means there is no position to seek back to.
     */
    private var autoPlay: Boolean = false
    private var windowIndex: Int = 0
    private var positionMs: Long = 0

    private var videoPath: String? = null

    /**
     * Returns -1 to mean no top bar. A subclass overrides this with a layout resource to inflate
     * into the playerTopBar stub.
     */
    @CallSuper
    open fun getTopBarLayoutId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        val topBarLayoutId = getTopBarLayoutId()
        // Both -1 and 0 are treated as no layout, so the stub stays uninflated and topBarView
        // stays null.
        if (topBarLayoutId != -1 && topBarLayoutId != 0) {
            findViewById<ViewStub>(R.id.playerTopBar)?.also {
                it.layoutResource = topBarLayoutId
                topBarView = it.inflate()
            }
        }
        // May be null, in which case preparePlayer finishes the activity instead of building a
        // source.
        videoPath = intent.getStringExtra("path")
        findViewById<PlayerView>(R.id.playerView).also {
            it.setControllerVisibilityListener(this)
            it.setErrorMessageProvider(PlayerErrorMessageProvider(this))
            it.requestFocus()
        }
        // Both overlay views get the same PlayerView, and onDestroy clears these references again.
        findViewById<ChangePlaySpeedView>(R.id.changePlaySpeedView).setPlayerView(
            findViewById<PlayerView>(R.id.playerView)
        )
        findViewById<PlayExtControlView>(R.id.playExtControlView).setPlayerView(findViewById<PlayerView>(R.id.playerView))
        findViewById<PlayExtControlView>(R.id.playExtControlView).activity = this
        //设置各个监听器
        findViewById<ChangePlaySpeedView>(R.id.changePlaySpeedView).onDismissListener =
            speedDismissListener
        // Tapping the speed label swaps the extra controls and the controller for the speed panel.
        // speedDismissListener undoes this when the panel closes.
        findViewById<TextView>(R.id.tvSpeed).setOnClickListener {
            findViewById<ChangePlaySpeedView>(R.id.changePlaySpeedView).visibility = View.VISIBLE
            findViewById<PlayExtControlView>(R.id.playExtControlView).visibility = View.GONE
            findViewById<PlayerView>(R.id.playerView).hideController()
        }
        // After recreation the saved state is restored. On a fresh start the player plays
        // immediately from its default position.
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean("auto_play")
            windowIndex = savedInstanceState.getInt("window")
            positionMs = savedInstanceState.getLong("position")
        } else {
            autoPlay = true
            windowIndex = C.INDEX_UNSET
            positionMs = C.TIME_UNSET
        }
    }

    /**
     * This is a property initialiser, so it runs at construction and is already set when onCreate
     * assigns it, even though it appears later in the class.
     */
    private val speedDismissListener: ChangePlaySpeedView.OnDismissListener =
        object : ChangePlaySpeedView.OnDismissListener {
            override fun onDismiss() {
                findViewById<PlayExtControlView>(R.id.playExtControlView).visibility = View.VISIBLE
                findViewById<PlayerView>(R.id.playerView).showController()
            }
        }

    /**
     * Drops the overlay views' references to the player view and the activity before the activity
     * is destroyed.
     */
    override fun onDestroy() {
        with(findViewById<PlayExtControlView>(R.id.playExtControlView)) {
            playerView = null
            activity = null
        }
        findViewById<ChangePlaySpeedView>(R.id.changePlaySpeedView).playerView = null
        super.onDestroy()
    }

    /**
     * Releases the current player and resets the state, so the new path starts from the beginning.
     * With the player null, the following onStart or onResume builds a fresh one.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        releasePlayer()
        autoPlay = true
        windowIndex = C.INDEX_UNSET
        positionMs = C.TIME_UNSET
        setIntent(intent)
        videoPath = intent.getStringExtra("path")
    }

    @CallSuper
    final override fun onPause() {
        super.onPause()
        // On API 23 and below the player lives only between onResume and onPause.
        if (Util.SDK_INT <= 23) {
            findViewById<PlayerView>(R.id.playerView)?.also {
                if (it.videoSurfaceView is GLSurfaceView) {
                    (it.videoSurfaceView as GLSurfaceView).onPause()
                }
            }
            releasePlayer()
        }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array does nothing, leaving the activity waiting.
        if (grantResults.isEmpty()) {
            return
        }
        // Only the first permission result is checked. Denial shows a toast and closes the
        // activity.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            preparePlayer()
        } else {
            Toast.makeText(
                applicationContext,
                getString(R.string.storage_permission_denied),
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // On API above 23 onStart has usually built the player already. This only rebuilds it when
        // it is null, for example after onNewIntent released it.
        if (Util.SDK_INT <= 23 || player == null) {
            preparePlayer()
            findViewById<PlayerView>(R.id.playerView)?.also {
                if (it.videoSurfaceView is GLSurfaceView) {
                    (it.videoSurfaceView as GLSurfaceView).onResume()
                }
            }
        }
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val playerView = findViewById<PlayerView>(R.id.playerView)
        // The player view gets the first chance to consume key events, so media keys reach the
        // player before normal activity handling.
        return (playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event))
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Refreshes the fields from the live player if one exists. Otherwise they keep the values
        // captured at the last release.
        savePlayerState()
        outState.putBoolean("auto_play", autoPlay)
        outState.putInt("window", windowIndex)
        outState.putLong("position", positionMs)
    }

    final override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            preparePlayer()
            findViewById<PlayerView>(R.id.playerView)?.also {
                if (it.videoSurfaceView is GLSurfaceView) {
                    (it.videoSurfaceView as GLSurfaceView).onResume()
                }
            }
        }
    }

    @CallSuper
    final override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            findViewById<PlayerView>(R.id.playerView)?.also {
                if (it.videoSurfaceView is GLSurfaceView) {
                    (it.videoSurfaceView as GLSurfaceView).onPause()
                }
            }
            releasePlayer()
        }
    }

    override fun finish() {
        // Every exit reports RESULT_OK, including the permission-denied and missing-path exits.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    final override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Formats the speed to one decimal place, e.g. 1.5 becomes "1.5x" and 2.0 becomes "2.0x".
        findViewById<TextView>(R.id.tvSpeed).text =
            String.format("%.1fx", playbackParameters.speed)
    }

    final override fun onPlayerError(error: ExoPlaybackException) {
        // Only source errors are inspected here. The cause chain is walked until a
        // BehindLiveWindowException is found, and then playback restarts from the default
        // position. Any other error is left to the PlayerView's error message provider.
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            val cause: Throwable? = error.sourceException
            var e: Throwable? = cause!!
            while (e != null) {
                if (e is BehindLiveWindowException) {
                    autoPlay = true
                    windowIndex = C.INDEX_UNSET
                    positionMs = C.TIME_UNSET
                    preparePlayer()
                    return
                } else {
                    e = e.cause
                }
            }
        }
    }

    /**
     * Builds the player only when absent. Each call then applies the pending seek, sets the media
     * source and prepares.
     */
    fun preparePlayer() {
        if (player == null) {
            val simpleExoPlayerBuilder = SimpleExoPlayer.Builder(this)
            player = simpleExoPlayerBuilder.build()
            player?.addListener(this)
            // Passing true lets ExoPlayer manage audio focus itself.
            player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)
            player?.playWhenReady = autoPlay
            findViewById<PlayerView>(R.id.playerView).also {
                it.player = player
            }
            // The player has already been attached to the view at this point. finish only
            // schedules closing, and mediaSource stays null, so nothing is prepared below.
            if (videoPath == null) {
                finish()
                return
            }
            val localMediaUri = Uri.parse(videoPath)
            val dataSourceFactory =
                DefaultDataSourceFactory(this, Util.getUserAgent(this, packageName))
            val extractorsFactory = DefaultExtractorsFactory()
            val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(localMediaUri))
        }
        val haveStartPosition = windowIndex != C.INDEX_UNSET
        // The seek is posted one second later, so it runs after setMediaSource and prepare below.
        // For example, windowIndex 0 and positionMs 42000 give seekTo(0, 42000) a second after
        // preparing.
        if (haveStartPosition && player != null) {
            Handler().postDelayed({
                player?.run {
                    seekTo(windowIndex, positionMs)
                }
            }, 1000)
        }
        // Runs on every call, so a call with an existing player re-sets the source and prepares
        // again.
        mediaSource?.let { mediaSource ->
            player?.apply {
                setMediaSource(mediaSource)
                prepare()
            }
        }
    }

    fun releasePlayer() {
        if (player != null) {
            // State must be read before release, because the player is unusable afterwards and is
            // then nulled.
            savePlayerState()
            player?.release()
            player = null
            mediaSource = null
        }
    }

    private fun savePlayerState() {
        player?.let {
            autoPlay = it.playWhenReady
            windowIndex = it.currentWindowIndex
            // Clamps the position so a negative value is stored as 0.
            positionMs = it.currentPosition.coerceAtLeast(0)
        }
    }

    /**
     * Called when the visibility of the playback controls changes.
     *
     * @param visibility One of [View.VISIBLE] and [View.GONE].
     */
    final override fun onVisibilityChange(visibility: Int) {
        // Keeps the extra controls and the optional top bar shown and hidden together with the
        // ExoPlayer controller.
        findViewById<PlayExtControlView>(R.id.playExtControlView).visibility = visibility
        topBarView?.visibility = visibility
    }

    companion object {
        /**
         * A shared cookie manager that accepts cookies only from the original server.
         */
        private val cookieManager = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }
}
