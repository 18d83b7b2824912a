package app.main

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.effects.EffectAction

// Kind 0 yields the dispose result for the player effect; any other kind builds the player view.
internal class PlayerViewFactory(
    private val player: ExoPlayer,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        if (kind == 0) return EffectAction(player, 9)
        // The argument must be a Context. The view shares the factory's player and shows no
        // controls.
        return PlayerView(t as Context).apply { this.player = this@PlayerViewFactory.player; useController = false }
    }
}
