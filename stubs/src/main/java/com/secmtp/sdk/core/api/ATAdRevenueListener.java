// Stand-in for the TopOn ad SDK (com.secmtp.sdk, not served by the registries): the revenue callback of a shown ad.
package com.secmtp.sdk.core.api;

public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo info);
}
