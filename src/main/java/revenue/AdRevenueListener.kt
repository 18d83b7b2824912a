package revenue

import com.secmtp.sdk.core.api.ATAdInfo
import com.secmtp.sdk.core.api.ATAdRevenueListener
import loader.AdLoader

/** The TopOn revenue listener of an ad ([owner]; kind 11: a banner's loader): the paid value goes to the loader. */
class AdRevenueListener(val owner: Any?, val kind: Int) : ATAdRevenueListener {
    override fun onAdRevenuePaid(info: ATAdInfo) {
        (owner as AdLoader).notifyAdValue("TopOn", info.publisherRevenue, info)
    }
}
