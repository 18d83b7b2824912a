// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the registries): ConfigUpdateListenerRegistration.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
