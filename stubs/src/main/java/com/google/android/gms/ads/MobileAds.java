// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): the SDK's
// global request configuration, which no app code sets (no child-directed or under-age tag).
package com.google.android.gms.ads;

public final class MobileAds {
    private static final RequestConfiguration requestConfiguration = new RequestConfiguration();

    private MobileAds() {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
