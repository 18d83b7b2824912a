package dt

import android.os.Bundle
import androidx.core.os.bundleOf
import app.billing2.VipBillingManager
import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.common.purchase.ProductConfig
import com.synerix.android.purchase2.data.SkuDetailsWrapper

/**
 * Not library code: an obfuscated static holder of the compiled build. Only the members built code
 * calls are here, each forwarding to the project code its call sites mean.
 */
object f0_2 {
    /** The price of the regular VIP product (the first of the remote VIP product list), null until billing has it. */
    @JvmStatic
    fun W(): SkuDetailsWrapper? {
        val productId = ServiceLocator.getRemoteConfig().vipNormalConfig()?.productList?.firstOrNull()?.productId
            ?: return null
        return VipBillingManager.instance?.configRepo?.products?.value?.find { it.sku == productId }
    }

    /** The launch paywall's config (AppHelpers.getSplashProductConfig: the remote one, else the built-in products). */
    @JvmStatic
    fun a0(): ProductConfig.SplashConfig = app.batch3.AppHelpers.getSplashProductConfig()

    /** An analytics event's parameters as a Bundle (androidx.core bundleOf). */
    @JvmStatic
    fun J(pairs: Array<out Pair<String, Any?>>): Bundle = bundleOf(*pairs)
}
