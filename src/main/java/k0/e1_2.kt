package k0

import app.analytics.PlayerAnalyticsTracker
import app.player.PostListViewModel

/**
 * A merged lambda class of the compiled build. Kind 22: the player's seek - the slider's fraction
 * (0..1) moves the running player to that share of its duration.
 */
class e1_2(private val kind: Int, private val viewModel: PostListViewModel, private val analytics: PlayerAnalyticsTracker) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        val player = viewModel.playStateSource.runningPlayer ?: return
        if (player.duration > 0) player.seekTo((player.duration * fraction).toLong())
    }
}
