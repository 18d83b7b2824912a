package adconfig

import app.billing2.VipBillingManager
import app.purchase.vip.PurchaseFacade
import app.support2.unsafeLazy
import app.ui.RemoteConfigProvider

/**
 * The ad show config and the checks that exempt a user from ads: VIP status and ad-free
 * entitlements come from billing; no rewarded or per-device ad-free grant is stored by the built
 * code, so those two checks are off.
 */
object AdConfigs {
    /** The advert show config JSON: the remote value, else the local default for the ad policy. */
    val showConfigJson: Lazy<Any?> = unsafeLazy(RemoteConfigProvider(7))

    /** The user is VIP (billing's paid state). */
    fun isPremium(): Boolean = VipBillingManager.isVip()

    /** An ad-free time earned with a rewarded ad is running. */
    fun isRewardedAdFree(): Boolean = false

    /** An ad-free period (a valid entitlement ad_free_<days>day) is running. */
    fun isAdFreePeriod(): Boolean = PurchaseFacade.getEntitlementsFlow().value.any { it.isAdFree && it.isValid }

    /** This device is exempt from ads. */
    fun isAdFreeDevice(): Boolean = false
}
