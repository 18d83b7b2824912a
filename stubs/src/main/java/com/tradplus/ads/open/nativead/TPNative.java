// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): a native ad of one ad unit; no ad ever loads.
package com.tradplus.ads.open.nativead;

import android.content.Context;

public class TPNative {
    private final Context context;
    private final String adUnitId;

    public TPNative(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
