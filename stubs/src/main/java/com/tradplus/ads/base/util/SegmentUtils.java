// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): the custom segment tags the SDK's ad requests carry.
package com.tradplus.ads.base.util;

import java.util.HashMap;
import java.util.Map;

public final class SegmentUtils {
    public static final Map<String, String> customMap = new HashMap<>();

    private SegmentUtils() {
    }

    public static void initCustomMap(Map<String, String> map) {
        customMap.clear();
        customMap.putAll(map);
    }
}
