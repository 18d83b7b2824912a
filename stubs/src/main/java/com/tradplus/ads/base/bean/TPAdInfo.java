// Stand-in for the TradPlus ad SDK (com.tradplus.ads, not served by the registries): the info of a loaded or shown ad; the stand-in's ads carry a zero revenue.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;
    public String ecpm = "0";
    public String adNetworkId = "";

    public TPAdInfo(String adUnitId) {
        this.tpAdUnitId = adUnitId;
    }
}
