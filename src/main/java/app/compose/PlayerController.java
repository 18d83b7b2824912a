/*
 * Runs a player host launch under a mutex and renders player content once a ChannelHolder exists.
 * launch wraps the host in a new ChannelHolder and runs a StateUpdateContinuation through the
 * mutex. renderContent reads the shared state and passes the holder and its host to the stored
 * player lambda.
 */
package app.compose;

import app.compose.state.x1_2;

import ct.c0_2;

import o1.k1_2;
import o1.n_2;
import o1.s_2;
import o1.u1_2;

public final class PlayerController implements Launcher {
    public final w1.b_2 player;

    public final x1_2 mutex = new x1_2();

    /**
     * Starts out null, and renderContent draws nothing while it stays null.
     */
    public final k1_2 state = o1.b_2.t(null);

    public PlayerController(w1.b_2 renderer) {
        this.player = renderer;
    }

    @Override
    public final Object launch(PlayerHost host, jt.j_2 continuation) {
        ChannelHolder channelHolder = new ChannelHolder(host);

        StateUpdateContinuation block = new StateUpdateContinuation(this, channelHolder, null);
        Object result = x1_2.b(this.mutex, block, continuation);
        // Keeps the suspension marker so the caller suspends; any other result becomes unit.
        return result == ht.a_2.COROUTINE_SUSPENDED ? result : c0_2.a;
    }

    public final void renderContent(st.a_2 content, n_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.Z(723898654);
        // Example: f(this) true and changed 0 give dirty 32, and 32 & 19 is 0, so P may run the
        // body. f false and changed 2 give 18, and 18 & 19 is 18.
        int dirty = (composerImpl.f(this) ? 32 : 16) | changed;
        if (composerImpl.P(dirty & 1, (dirty & 19) != 18)) {
            ChannelHolder holder = (ChannelHolder) this.state.getValue();
            // With no holder yet, this registers a variant 0 restart and returns early, skipping
            // the restart registered at the end.
            if (holder == null) {
                u1_2 scope = composerImpl.s();
                if (scope != null) {
                    scope.d = new RecomposeLambda(this, content, changed, 0);
                    return;
                }
                return;
            }
            Integer param = 384;
            this.player.invoke(holder, holder.host, content, composerImpl, param);
        } else {
            composerImpl.S();
        }
        u1_2 scope2 = composerImpl.s();
        if (scope2 != null) {
            scope2.d = new RecomposeLambda(this, content, changed, 1);
        }
    }
}
