// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): the paid-event
// listener; the stand-in's ads report a zero value.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
