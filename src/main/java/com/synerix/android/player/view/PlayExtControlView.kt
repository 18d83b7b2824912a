/*
 * An overlay on a PlayerView with mute, rotate and screen-lock buttons. The lock state is read
 * from playerView.useController: locking turns the controller off, hides mute and rotate, and
 * makes this view clickable, so a tap on it shows the lock icon again. A ViewHandler message with
 * what = DEFAULT_MODE, posted 4 seconds later, hides the lock icon while still locked. Unlocking
 * restores the buttons and the controller. playerView and activity are set from outside; without
 * playerView mute has no effect, and without activity rotate does nothing.
 */
package com.synerix.android.player.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

import java.lang.ref.WeakReference

import lanrimex.twitter.videoindir.savegif.twdown.R

class PlayExtControlView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    View.OnClickListener {
    companion object {
        /**
         * Serves as both the message code that is sent and the what value that ViewHandler checks.
         */
        const val DEFAULT_MODE = 0;
    }

    var playerView: PlayerView? = null
    var activity: Activity? = null
    /**
     * The handler holds only a weak reference back to this view, so a pending delayed message does
     * not keep the view reachable.
     */
    var myHandler: ViewHandler? = null

    init {
        inflate(context, R.layout.player_ext_control_view, this)
        (findViewById<ImageView>(R.id.ivMute)).setOnClickListener(this)
        (findViewById<ImageView>(R.id.ivRotate)).setOnClickListener(this)
        (findViewById<ImageView>(R.id.ivLockScreen)).setOnClickListener(this)
        // This takes effect only while the view is clickable, that is, while locked. Removing
        // first leaves a single pending hide, so each tap restarts the full 4-second timer.
        setOnClickListener {
            findViewById<ImageView>(R.id.ivLockScreen).visibility = View.VISIBLE
            myHandler?.removeMessages(DEFAULT_MODE)
            myHandler?.sendEmptyMessageDelayed(DEFAULT_MODE, 4000)
        }
        myHandler = ViewHandler().apply {
            viewRef = WeakReference(this@PlayExtControlView)
        }
        // setOnClickListener above makes the view clickable, so this resets it; the overlay takes
        // taps only once locked.
        this@PlayExtControlView.isClickable = false
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivMute -> {
                val player = playerView?.player
                // Volume is set only on a SimpleExoPlayer; any other player type ignores the tap.
                if (player is SimpleExoPlayer) {
                    // Only a volume of exactly 0 counts as muted and is restored to 1. Any other
                    // volume, for example 0.4, is set to 0.
                    if ((player.volume == 0f)) {
                        player.volume = 1f
                        findViewById<ImageView>(R.id.ivMute).setImageResource(R.mipmap.ic_player_non_mute)
                    } else {
                        player.volume = 0f
                        findViewById<ImageView>(R.id.ivMute).setImageResource(R.mipmap.ic_player_mute)
                    }

                }

            }
            R.id.ivRotate -> {
                activity?.let {
                    // Landscape switches to portrait; any other orientation, including undefined,
                    // switches to landscape.
                    it.requestedOrientation =
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            R.id.ivLockScreen -> {
                // true means unlocked, so this branch locks. A null playerView gives null, which
                // falls into the unlock branch.
                if ((playerView?.useController) == true) {
                    findViewById<ImageView>(R.id.ivRotate).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.ivMute).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.ivLockScreen).setImageResource(R.mipmap.ic_player_lock_screen)
                    playerView?.useController = false
                    playerView?.hideController()
                    visibility = View.VISIBLE
                    this@PlayExtControlView.isClickable = true
                    myHandler?.sendEmptyMessageDelayed(DEFAULT_MODE, 4000)
                } else {
                    findViewById<ImageView>(R.id.ivRotate).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivMute).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivLockScreen).setImageResource(R.mipmap.ic_player_unlock_screen)
                    playerView?.useController = true
                    playerView?.showController()
                    // Turning clickability off keeps the body-tap listener from taking touches
                    // while unlocked.
                    this@PlayExtControlView.isClickable = false
                }
            }
        }
    }

    class ViewHandler() : Handler() {

        var viewRef: WeakReference<PlayExtControlView>? = null
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                PlayExtControlView.DEFAULT_MODE -> {
                    // Clears any other queued hide messages of the same kind.
                    removeMessages(msg.what)
                    viewRef?.get()?.let {
                        // The icon is hidden only if the view is still locked. If the user
                        // unlocked in the meantime, it stays visible.
                        if (it.playerView?.useController == false) {
                            it.findViewById<ImageView>(R.id.ivLockScreen).visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }
}
