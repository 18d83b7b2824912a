// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by the registries): the one call the app makes before the
// ad platform starts; the stand-in has no web views to unlock.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGSdk {
    private PAGSdk() {
    }

    public static void closeMultiWebViewFileLock() {
    }
}
