// Stand-in for the TopOn ad SDK (com.secmtp.sdk, not served by the registries): the info of a shown ad; the stand-in's ads come from no mediated network and carry a zero revenue.
package com.secmtp.sdk.core.api;

public class ATAdInfo {
    public int getNetworkFirmId() {
        return -1;
    }

    public double getPublisherRevenue() {
        return 0;
    }
}
