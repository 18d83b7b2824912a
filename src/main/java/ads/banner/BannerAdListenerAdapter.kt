/*
 * Bridges the ad SDK's banner callbacks to a BannerAdWrapper. Each override calls super, converts
 * the SDK info or error through AdUtils, and calls the wrapper's matching notify method with the
 * ad unit's name. A load failure becomes an AdLoadFailException tagged with the wrapper's ad unit
 * id, while a load success reports nothing. An impression reports both the impression and its ad
 * value.
 */
package ads.banner

import android.view.View
import com.synerix.android.basead3.exception.AdLoadFailException
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import app.ads.banner.BannerAdWrapper
import app.ads.util.AdUtils

internal class BannerAdListenerAdapter(private val controller: BannerAdWrapper) :
    BannerAdListener() {

    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {

    }

    override fun onAdLoadFailed(tpAdError: TPAdError?) {
        super.onAdLoadFailed(tpAdError)
        val error = AdUtils.toLoadError(tpAdError)
        controller.notifyAdFailedToLoad(AdLoadFailException(error, controller.adUnitId))
    }

    override fun onAdClicked(tpAdInfo: TPAdInfo?) {
        super.onAdClicked(tpAdInfo)
        val adUnitIdConfig = AdUtils.toAdUnitIdConfig(tpAdInfo)
        controller.notifyAdClicked(adUnitIdConfig.name, AdUtils.toAdInfo(tpAdInfo))
    }

    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
        super.onAdClosed(tpAdInfo)
        val adUnitIdConfig = AdUtils.toAdUnitIdConfig(tpAdInfo)
        controller.notifyAdClosed(adUnitIdConfig.name, AdUtils.toAdInfo(tpAdInfo))
    }

    override fun onAdImpression(tpAdInfo: TPAdInfo?) {
        super.onAdImpression(tpAdInfo)

        // With no info, neither the impression nor its value is reported.
        tpAdInfo ?: return
        val adUnitIdConfig = AdUtils.toAdUnitIdConfig(tpAdInfo)
        val adUnit = adUnitIdConfig.name
        // run makes the wrapper the receiver, so bannerView, notifyAdImpression, notifyAdValue and
        // this all refer to it. The impression is reported before the value.
        controller.run {
            // networks "18" and "23" get a follow-up task posted on the banner view
            if (tpAdInfo.adNetworkId == "18" || tpAdInfo.adNetworkId == "23") {
                val view: View? = bannerView()
                view?.post(com.vungle.ads.internal.session.a_2(this, 15))
            }
            notifyAdImpression(adUnit, AdUtils.toAdInfo(tpAdInfo))
            notifyAdValue(adUnit, AdUtils.toAdValue(tpAdInfo), AdUtils.toAdInfo(tpAdInfo))
        }
    }
}
