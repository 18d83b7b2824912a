package com.vungle.ads.internal.session

/**
 * A task posted on a banner's view after an impression from certain mediated networks (kind 10:
 * TopOn, kind 15: TradPlus networks 18 and 23). What the compiled task did is in no file of the tree;
 * the stand-in SDKs' ads come from no such network, so it does nothing.
 */
class a_2(val owner: Any?, val kind: Int) : Runnable {
    override fun run() {}
}
