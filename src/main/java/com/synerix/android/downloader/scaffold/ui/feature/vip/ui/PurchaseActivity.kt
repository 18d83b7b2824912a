package com.synerix.android.downloader.scaffold.ui.feature.vip.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.actions.LifecycleFlowLauncher
import app.actions.ProductStateCollector
import app.actions.PurchaseCallbacks
import app.actions.VipViewModel2
import app.analytics3.Analytics
import app.billing2.ConnectionState
import app.billing2.VipBillingManager
import app.navigation.MainIntentFactory
import app.products.PackageBean
import app.purchase.vip.PurchaseFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastHelper
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Host of the purchase (paywall) screen, opened with extra `key_page_from` by the splash and
 * ActionRouter.openPurchase. It creates the screen's VipViewModel2 (plans, entitlements, loading
 * state) and shows its plans (VipViewModel2.vipStatus, in the remote config's order), a buy button
 * for the selected plan and restore. The screen closes once the user holds an entitlement. Opened
 * by the splash, closing it goes on to the main screen.
 */
class PurchaseActivity : ComponentActivity() {
    private val purchaseViewModel by viewModels<VipViewModel2>()

    /** Where the screen was opened from (extra `key_page_from`), reported with its events. */
    val sourceId: String by lazy { intent?.getStringExtra("key_page_from").orEmpty() }

    fun viewModel(): VipViewModel2 = purchaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseViewModel.source = sourceId
        setContent { Content() }
        lifecycleScope.launch { LifecycleFlowLauncher(this@PurchaseActivity).launch() }
        lifecycleScope.launch { ProductStateCollector(purchaseViewModel).collect() }
        PurchaseCallbacks(this, 0)("vip_show")
    }

    /** Logs a purchase-screen event with the screen's source and the given value. */
    fun sendEvent(name: String, value: String) {
        Analytics.logEvent(name, mapOf("from" to sourceId, "value" to value))
    }

    /**
     * Buys the plan through the purchase facade (which ignores the click until the store has given
     * the products); a purchase the store does not complete shows the failure toast.
     */
    fun startPurchase(productId: String, from: String) {
        PurchaseCallbacks(this, 1)("vip_continue_click")
        PurchaseFacade.startPurchase(this, productId, from) { result ->
            if (result == false) {
                ToastHelper.show(getText(R.string.purchase_failed), 0)
            }
        }
    }

    /** Refreshes the purchases; without an entitlement afterwards the restore has failed. */
    fun restore() {
        PurchaseCallbacks(this, 3)(false)
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching { PurchaseFacade.getBillingManager().refreshAndHandle() }
            withContext(Dispatchers.Main) {
                PurchaseCallbacks(this@PurchaseActivity, 3)(true)
                PurchaseCallbacks(this@PurchaseActivity, 2)(
                    if (VipBillingManager.isVip()) ConnectionState.SUCCESS else ConnectionState.FAILURE
                )
            }
        }
    }

    /** Leaving the paywall the splash opened starts the main screen, with the launch extras and data. */
    override fun finish() {
        if (sourceId == "splash") {
            val main = MainIntentFactory.create(null, this)
            intent?.extras?.let { main.putExtras(it) }
            intent?.data?.let { main.data = it }
            startActivity(main)
        }
        super.finish()
    }

    @Composable
    fun Content() {
        val plans by purchaseViewModel.vipStatus.collectAsState()
        Box(Modifier.fillMaxSize()) {
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(stringResource(R.string.unlock_all_features), style = MaterialTheme.typography.headlineSmall)
                purchaseViewModel.memberFeaturesFull.forEach { Text(stringResource(it.nameRes)) }
                PlanList(plans) { index -> purchaseViewModel.selectedIndex.value = index }
                Button(
                    onClick = { plans.firstOrNull { it.isSelected }?.let { startPurchase(it.productId, sourceId) } },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(R.string.vip_continue))
                }
                TextButton(onClick = { restore() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.restore_purchases))
                }
            }
            IconButton(onClick = { closePage(this@PurchaseActivity) }, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close))
            }
        }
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

/** The plans as cards: period and price; a click selects the plan. */
@Composable
private fun PlanList(plans: List<PackageBean>, onSelect: (Int) -> Unit) {
    plans.forEachIndexed { index, plan ->
        OutlinedCard(
            modifier = Modifier.fillMaxWidth().clickable { onSelect(index) },
            border = BorderStroke(if (plan.isSelected) 2.dp else 1.dp, MaterialTheme.colorScheme.primary)
        ) {
            Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(periodName(plan)), Modifier.weight(1f))
                Text(plan.price.orEmpty())
            }
        }
    }
}

private fun periodName(plan: PackageBean): Int {
    val details = plan.product.details
    return when {
        details.isWeekly -> R.string.vip_period_weekly
        details.isMonthly -> R.string.vip_period_monthly
        details.isYearly -> R.string.vip_period_yearly
        else -> R.string.vip_period_other
    }
}
