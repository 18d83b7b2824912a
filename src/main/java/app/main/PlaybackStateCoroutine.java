/*
 * Checks the player's state once and sets readyState to true when it equals 3, which is Media3's
 * Player.STATE_READY. Any other state leaves readyState as it was, and nothing here sets it back
 * to false. PlaybackStateListener applies the same rule on later changes, so this one-off check
 * covers a player that is already ready when it runs.
 */
package app.main;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.coroutines.Continuation;

public final class PlaybackStateCoroutine extends jt.j_2 implements st.n_2 {
    public final ExoPlayer player;
    public final o1.c1_2 readyState;

    public PlaybackStateCoroutine(ExoPlayer exoPlayer, o1.c1_2 composeState, Continuation continuation) {
        super(2, continuation);
        this.player = exoPlayer;
        this.readyState = composeState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaybackStateCoroutine(this.player, this.readyState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackStateCoroutine)
                        create((mw.y_2) obj, (Continuation) obj2))
                .invokeSuspend(ct.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ht.a_2 coroutineSingletons = ht.a_2.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        if (this.player.getPlaybackState() == 3) {
            this.readyState.setValue(Boolean.TRUE);
        }
        return ct.c0_2.a;
    }
}
