// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): an ad request
// (it carries nothing).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
