// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): a load error.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
