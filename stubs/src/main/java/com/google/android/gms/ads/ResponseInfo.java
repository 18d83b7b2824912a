// Stand-in for play-services-ads (com.google.android.gms:play-services-ads, not served by the registries): the mediation response info of a loaded ad; no ad loads, so none is ever created by an SDK.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class ResponseInfo {
    private final Bundle responseExtras;
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(Bundle responseExtras, AdapterResponseInfo loadedAdapterResponseInfo) {
        this.responseExtras = responseExtras;
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public Bundle getResponseExtras() {
        return responseExtras;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
