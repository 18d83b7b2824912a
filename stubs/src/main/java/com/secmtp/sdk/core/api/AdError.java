// Stand-in for the TopOn ad SDK (com.secmtp.sdk, not served by the registries): a load error (the stand-in's no fill).
package com.secmtp.sdk.core.api;

public class AdError {
    public String getCode() {
        return "4001";
    }

    public String getDesc() {
        return "No fill.";
    }
}
