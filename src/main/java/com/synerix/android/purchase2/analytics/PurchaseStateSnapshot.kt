package com.synerix.android.purchase2.analytics

import com.android.billingclient.api.Purchase
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import com.synerix.android.purchase2.data.entity.history.PurchaseHistoryRecordEntity

/** The store's purchases and the stored entitlements and history records, reported as text. */
data class PurchaseStateSnapshot(
    val purchases: List<Purchase>,
    val entitlements: List<EntitlementsBean>,
    val historyRecords: List<PurchaseHistoryRecordEntity>
)
