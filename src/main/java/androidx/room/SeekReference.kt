package androidx.room

import ui.player.MusicPlayerViewModel

/**
 * The one kind of the merged function-reference class m (androidx/room/m.kt, which stays out of
 * the build) that built code constructs, under its name: kind 12, dt.AppHelpers.PlayerScreen's
 * seek bound to the music player's view model ("seekToProgress"). The running player seeks to the
 * given fraction (0..1) of its duration; with no player running the seek is dropped.
 */
@Suppress("UNUSED_PARAMETER")
fun m(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int): (Float) -> Unit {
    require(kind == 12) { "androidx.room.m kind $kind is not built" }
    val viewModel = receiver as MusicPlayerViewModel
    return { progress ->
        viewModel.playStateSource.runningPlayer?.let { player -> if (player.duration >= 0) player.seekTo((player.duration * progress).toLong()) }
    }
}
