package app.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.batch3.AppHelpers
import app.products.PackageBean
import app.purchase.vip.PurchaseFacade
import app.services2.ServiceLocator
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * View model of the VIP upgrade screen.
 */
class VipViewModel : ViewModel() {
    /**
     * The product id of the upgrade plan the screen offers; null until the screen sets one. The
     * continue click buys it and logs it as product_id.
     */
    @JvmField
    val configFlow = MutableStateFlow<String?>(null)

    /**
     * The plans an upgrade may move to, in the regular paywall's order (remote config's
     * vip_normal_config, else the launch paywall's products).
     */
    val upgradeConfig: List<String> =
        (ServiceLocator.getRemoteConfig().vipNormalConfig()?.productList?.takeIf { it.isNotEmpty() }
            ?: AppHelpers.getSplashProductConfig().productList).mapNotNull { it.productId }

    /** The user's longest entitlement with its product, which the upgrade starts from. */
    class VipState(@JvmField val entitlement: StateFlow<EntitlementWithProductDetail?>)

    @JvmField
    val vipState = VipState(
        PurchaseFacade.getBillingManager().premiumStatusFlow(viewModelScope, SharingStarted.Eagerly)
    )

    /** The upgrade offers: longer plans than the current one, with their saving per day. */
    val upgradeOffers: StateFlow<List<PackageBean>> = combine(
        PurchaseFacade.getProductDetailsFlow(),
        vipState.entitlement,
        configFlow
    ) { products, entitlement, selected ->
        DiscountBadgeBuilder(this).build(products, entitlement, selected)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
