// Stand-in for the InMobi SDK (com.inmobi.media, not served by the registries): the request builder ParserTask kind 2 calls; it builds nothing.
package com.inmobi.media;

import android.content.Context;

public final class q_2 {
    public static Object a(m9_2 source, Context context, long time) {
        return null;
    }
}
