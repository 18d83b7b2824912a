/*
 * A speed picker overlay with five rows mapped to playback rates 0.5, 1, 1.5, 2 and 3. A tap on a
 * row goes through onClick to selectSpeed with that row's index. selectSpeed marks only that row
 * selected, applies the rate to the attached player and the current-speed label, turns the
 * player's controller back on, hides this view and calls onDismissListener. playerView and
 * onDismissListener are set from outside; while either is null, the matching step is skipped.
 */
package com.synerix.android.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ui.PlayerView

import lanrimex.twitter.videoindir.savegif.twdown.R

class ChangePlaySpeedView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    View.OnClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Index i in selectSpeed maps to speeds[i], and row llSpeedN maps to index N-1.
     */
    private val speeds = floatArrayOf(0.5f, 1f, 1.5f, 2f, 3f)

    init {
        inflate(context, R.layout.change_play_speed_layout, this)
        // The empty listener makes the overlay itself take taps that land between rows, so they
        // don't pass to views beneath it.
        setOnClickListener { }
        (findViewById<LinearLayout>(R.id.llSpeed1)).setOnClickListener(this)
        (findViewById<LinearLayout>(R.id.llSpeed2)).setOnClickListener(this)
        (findViewById<LinearLayout>(R.id.llSpeed3)).setOnClickListener(this)
        (findViewById<LinearLayout>(R.id.llSpeed4)).setOnClickListener(this)
        (findViewById<LinearLayout>(R.id.llSpeed5)).setOnClickListener(this)
        ((findViewById<LinearLayout>(R.id.llSpeed2))).isSelected = true
    }

    private fun selectSpeed(index: Int) {
        (findViewById<LinearLayout>(R.id.llSpeed1)).isSelected = index == 0
        (findViewById<LinearLayout>(R.id.llSpeed2)).isSelected = index == 1
        (findViewById<LinearLayout>(R.id.llSpeed3)).isSelected = index == 2
        (findViewById<LinearLayout>(R.id.llSpeed4)).isSelected = index == 3
        (findViewById<LinearLayout>(R.id.llSpeed5)).isSelected = index == 4
        // An out-of-range index gives null, so every row ends up unselected and the speed is left
        // as it was, but the overlay still hides and notifies. For example, index 5 clears all
        // rows and changes no rate.
        val speed = if (index < 0 || index > speeds.size - 1) null else speeds[index]
        speed?.let {
            // The label shows one decimal place, so 1.5f becomes "1.5x".
            playerView?.player?.setPlaybackParameters(PlaybackParameters(it))
            (findViewById<TextView>(R.id.tvCurrentSpeed)).text = "%.1fx".format(it)
        }

        playerView?.useController = true
        this.visibility = View.INVISIBLE
        onDismissListener?.onDismiss()
    }

    var playerView: PlayerView? = null


    var onDismissListener: OnDismissListener? = null

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Clicks from any other id are ignored.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.llSpeed1 -> {
                selectSpeed(0)
            }
            R.id.llSpeed2 -> {
                selectSpeed(1)
            }
            R.id.llSpeed3 -> {
                selectSpeed(2)
            }
            R.id.llSpeed4 -> {
                selectSpeed(3)
            }
            R.id.llSpeed5 -> {
                selectSpeed(4)
            }
        }
    }
}
