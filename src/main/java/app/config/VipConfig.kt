package app.config

import app.purchase.vip.VipAnalyticsReporter
import com.synerix.android.purchase2.data.ProductsBean

/**
 * What the app hands to the VIP billing manager (VipBillingManager.config): the purchase event
 * sink, the app config that AppServices reads, and the store products it sells.
 */
class VipConfig(
    val analytics: VipAnalyticsReporter,
    val appConfig: Any? = null,
    val products: List<ProductsBean> = emptyList(),
)
