package com.synerix.android.downloader.scaffold.ui.feature.vip.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.actions.VipViewModel2

/**
 * Host of the purchase (paywall) screen, opened with extra `key_page_from` by the splash and
 * ActionRouter.openPurchase. It creates the screen's VipViewModel2 (plans, entitlements, loading
 * state); the screen's content and its purchase flow come in with the purchase job.
 */
class PurchaseActivity : ComponentActivity() {
    private val purchaseViewModel by viewModels<VipViewModel2>()

    /** Where the screen was opened from (extra `key_page_from`), reported with its events. */
    val sourceId: String by lazy { intent?.getStringExtra("key_page_from").orEmpty() }

    fun viewModel(): VipViewModel2 = purchaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseViewModel.source = sourceId
    }

    companion object {
        @JvmField
        var stableFlags = 0

        @JvmField
        var index = 0

        @JvmStatic
        fun closePage(activity: PurchaseActivity) {
            activity.finish()
        }
    }
}
