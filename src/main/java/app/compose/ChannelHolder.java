/*
 * Pairs a player host with a channel created on construction; close passes the unit value to that
 * channel's c method.
 */
package app.compose;

import ct.c0_2;

public final class ChannelHolder implements w0.g_2 {
    public final PlayerHost host;

    public final ow.e_2 channel;

    public ChannelHolder(PlayerHost host) {
        this.host = host;
        this.channel = ux.d_2.i(0, 7, null);
    }

    @Override
    public final void close() {
        this.channel.c(c0_2.a);
    }
}
