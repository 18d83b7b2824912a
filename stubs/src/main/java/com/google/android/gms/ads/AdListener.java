// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): the ad event listener type; no ad events are ever sent.
package com.google.android.gms.ads;

public abstract class AdListener {
}
