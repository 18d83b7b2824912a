// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): the adapter that served a mediated ad.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final String adSourceInstanceName;

    public AdapterResponseInfo(String adapterClassName, String adSourceInstanceName) {
        this.adapterClassName = adapterClassName;
        this.adSourceInstanceName = adSourceInstanceName;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public String getAdSourceInstanceName() {
        return adSourceInstanceName;
    }
}
