/*
 * Makes one play or pause call on an ExoPlayer each time it runs. It plays when state.k() equals
 * targetIndex and state.k.a() returns false, and pauses otherwise. create copies the three fields
 * into a new instance, and invoke runs it at once, ignoring the scope argument.
 */
package app.main;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.coroutines.Continuation;

public final class PlayPauseCoroutine extends jt.j_2 implements st.n_2 {
    public final ExoPlayer player;
    public final p0.c_2 state;
    public final int targetIndex;

    public PlayPauseCoroutine(p0.c_2 pagerState, int i, ExoPlayer exoPlayer, Continuation continuation) {
        super(2, continuation);
        this.state = pagerState;
        this.targetIndex = i;
        this.player = exoPlayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayPauseCoroutine(this.state, this.targetIndex, this.player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayPauseCoroutine)
                        create((mw.y_2) obj, (Continuation) obj2))
                .invokeSuspend(ct.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ct.c0_2 unit;
        ht.a_2 coroutineSingletons = ht.a_2.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        p0.f0_2 settings = this.state;
        int i = settings.k();
        ExoPlayer player = this.player;
        // Example: with targetIndex 2, k() returning 2 and k.a() returning false plays. k()
        // returning 1, or k.a() returning true, pauses.
        if (i == this.targetIndex && !settings.k.a()) {
            player.play();
            unit = ct.c0_2.a;
        } else {
            player.pause();
            unit = ct.c0_2.a;
        }
        return unit;
    }
}
