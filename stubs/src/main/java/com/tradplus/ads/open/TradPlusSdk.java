// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): the SDK's start; initSdk reports success at once.
package com.tradplus.ads.open;

import android.content.Context;

public final class TradPlusSdk {
    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    private static TradPlusInitListener initListener;

    private TradPlusSdk() {
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void initSdk(Context context, String appId) {
        if (initListener != null) initListener.onInitSuccess();
    }
}
