// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): the events of a
// shown full-screen ad (shown at once, dismissed when its placeholder is closed).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
