/*
 * Player listener that sets readyState to true whenever the playback state changes to 3,
 * Player.STATE_READY. Other states leave it untouched.
 */
package app.main;

import androidx.media3.common.Player;

public final class PlaybackStateListener implements Player.Listener {
    public final androidx.compose.runtime.MutableState readyState;

    public PlaybackStateListener(androidx.compose.runtime.MutableState composeState) {
        this.readyState = composeState;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        if (i == 3) {
            this.readyState.setValue(Boolean.TRUE);
        }
    }
}
