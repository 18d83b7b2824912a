package app.ads.banner

import com.secmtp.sdk.banner.api.ATBannerListener
import com.secmtp.sdk.banner.api.ATBannerView
import com.secmtp.sdk.core.api.ATAdInfo
import com.secmtp.sdk.core.api.AdError
import com.synerix.android.basead3.exception.AdLoadFailException

/**
 * The TopOn banner view's listener (app/util2/MultiHolder kind 9, which stays out): a shown or
 * refreshed banner reports its impression and value, a click and a close are passed on, and a failed
 * load is reported with the wrapper's placement id.
 */
class TopOnBannerListener(val view: ATBannerView, val wrapper: BannerAdWrapper) : ATBannerListener {
    override fun onBannerAutoRefreshFail(error: AdError?) {}

    override fun onBannerAutoRefreshed(info: ATAdInfo?) = onBannerShow(info)

    override fun onBannerClicked(info: ATAdInfo?) = wrapper.notifyAdClicked("TopOn", info)

    override fun onBannerClose(info: ATAdInfo?) = wrapper.notifyAdClosed("TopOn", info)

    override fun onBannerFailed(error: AdError?) =
        wrapper.notifyAdFailedToLoad(AdLoadFailException(error?.desc, wrapper.placementId))

    override fun onBannerLoaded() {}

    override fun onBannerShow(info: ATAdInfo?) {
        // A null info is ignored, so nothing is reported.
        info ?: return
        wrapper.notifyAdImpression("TopOn", info)
        wrapper.notifyAdValue("TopOn", info.publisherRevenue, info)
    }
}
