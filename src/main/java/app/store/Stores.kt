package app.store

import app.billing2.VipBillingManager

/**
 * The local stores that VipBillingManager holds for its products, entitlements, purchases, orders
 * and purchase history. Each belongs to the manager it is built with.
 */
class ProductStore(val owner: VipBillingManager)

class EntitlementStore(val owner: VipBillingManager)

class PurchaseStore(val owner: VipBillingManager)

class OrderStore(val owner: VipBillingManager)

class HistoryStore(val owner: VipBillingManager)
