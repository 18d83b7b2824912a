package com.synerix.android.purchase2.data.entity.history

/**
 * A store purchase history record that was sent to the server, kept so it is not sent again.
 */
data class PurchaseHistoryRecordEntity(
    val purchaseToken: String,
    val userId: String,
    val purchaseTime: Long,
    val productId: String,
)
