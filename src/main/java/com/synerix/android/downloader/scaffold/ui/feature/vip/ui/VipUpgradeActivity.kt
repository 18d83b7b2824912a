package com.synerix.android.downloader.scaffold.ui.feature.vip.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.analytics3.Analytics
import app.actions.VipUpgradeClickAction
import app.actions.VipViewModel
import app.products.PackageBean
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Host of the upgrade-subscription screen, opened with extra "from" (the settings drawer,
 * UiActionTask kind 13; the VIP member center). It creates the screen's VipViewModel and shows its
 * upgrade offers (longer plans than the current one, with the saving per day); choosing one is
 * reported (app/task/lambda/DispatchingFunction's last kind, out); continue buys the chosen offer
 * in place of the current plan (VipUpgradeClickAction 1), back closes (0).
 */
class VipUpgradeActivity : ComponentActivity() {
    @JvmField
    val viewModelLazy = viewModels<VipViewModel>()

    /** Where the screen was opened from (the "from" extra), "" when not given. */
    var source = ""

    /** The product of the current plan, which the upgrade replaces; set by the continue click. */
    @JvmField
    var selectedSku = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra("from").orEmpty()
        val viewModel = viewModelLazy.value
        setContent {
            val offers by viewModel.upgradeOffers.collectAsState()
            UpgradeOffers(
                offers,
                onSelect = {
                    viewModel.configFlow.value = it.productId
                    Analytics.logEvent("upgrade_subscription_subscribe_click", bundleOf("product_id" to it.productId))
                },
                onContinue = { VipUpgradeClickAction(this, 1).invoke() },
                onBack = { VipUpgradeClickAction(this, 0).invoke() },
            )
        }
    }

    companion object {
        @JvmField
        var classInitFlag = 0
    }
}

@Composable
private fun UpgradeOffers(offers: List<PackageBean>, onSelect: (PackageBean) -> Unit, onContinue: () -> Unit, onBack: () -> Unit) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.vip_upgrade_title), Modifier.clickable(onClick = onBack), style = MaterialTheme.typography.headlineSmall)
        offers.forEach { offer ->
            OutlinedCard(
                modifier = Modifier.fillMaxWidth().clickable { onSelect(offer) },
                border = BorderStroke(if (offer.isSelected) 2.dp else 1.dp, MaterialTheme.colorScheme.primary)
            ) {
                Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(offer.productId, Modifier.weight(1f))
                    offer.discountLabel?.let { Text(stringResource(R.string.vip_upgrade_save, it)) }
                    Text(offer.price.orEmpty())
                }
            }
        }
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.vip_continue))
        }
    }
}
