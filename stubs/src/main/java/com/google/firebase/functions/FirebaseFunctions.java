// Stand-in for Firebase Cloud Functions (not served by the registries): getInstance(region) gives one client per region, which calls nothing.
package com.google.firebase.functions;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseFunctions {
    private static final Map<String, FirebaseFunctions> INSTANCES = new HashMap<>();

    private final String region;

    private FirebaseFunctions(String region) {
        this.region = region;
    }

    public static synchronized FirebaseFunctions getInstance(String region) {
        FirebaseFunctions instance = INSTANCES.get(region);
        if (instance == null) {
            instance = new FirebaseFunctions(region);
            INSTANCES.put(region, instance);
        }
        return instance;
    }
}
