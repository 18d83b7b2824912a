// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the registries): ConfigUpdate.
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The keys whose values changed in one real-time config update. */
public abstract class ConfigUpdate {

    public static ConfigUpdate create(Set<String> updatedKeys) {
        final Set<String> keys = Collections.unmodifiableSet(new HashSet<>(updatedKeys));
        return new ConfigUpdate() {
            @Override
            public Set<String> getUpdatedKeys() {
                return keys;
            }

            @Override
            public String toString() {
                return "ConfigUpdate{updatedKeys=" + keys + "}";
            }
        };
    }

    public abstract Set<String> getUpdatedKeys();
}
