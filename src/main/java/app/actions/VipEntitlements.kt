package app.actions

import app.billing2.VipBillingManager
import app.purchase.vip.PurchaseFacade
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean

/** The valid entitlements held now, the value PurchaseFacade's entitlements flow starts from. */
fun VipBillingManager.Companion.currentEntitlements(): List<EntitlementsBean> =
    PurchaseFacade.getEntitlementsFlow().value
