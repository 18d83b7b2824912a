package com.synerix.android.downloader.scaffold.ui.feature.vip.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.VipViewModel3
import app.vip.MemberInfoData
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * VIP membership center, opened for users who already hold an entitlement: from the home VIP
 * icon ("from" = "home_icon") and from the settings VIP entry ("from" = "settings"). It shows the
 * member info rows that VipViewModel3 loads and, for a plan shorter than a year, the way to the
 * upgrade screen ("from" = "vip_member_center").
 */
class VipMemberShipActivity : AppCompatActivity() {
    private val viewModel by viewModels<VipViewModel3>()

    /** Where the screen was opened from (the "from" extra), "" when not given. */
    var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        from = intent.getStringExtra("from").orEmpty()
        setContent {
            val items by viewModel.memberInfoItems.collectAsState()
            val plan by viewModel.vipState.collectAsState()
            // A lifetime plan, a yearly plan or one whose product is unknown has nothing to upgrade to.
            val upgradable = (plan as EntitlementWithProductDetail?)?.let {
                !it.entitlementsBean.isLifetime && it.productDetail != null && it.productDetail?.isYearly != true
            } ?: false
            MemberCenter((items as List<*>).filterIsInstance<MemberInfoData>(), ::finish, if (upgradable) ::openUpgrade else null)
        }
    }

    private fun openUpgrade() {
        startActivity(Intent(this, VipUpgradeActivity::class.java).putExtra("from", "vip_member_center"))
    }
}

@Composable
private fun MemberCenter(items: List<MemberInfoData>, onBack: () -> Unit, onUpgrade: (() -> Unit)?) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.vip_member_center), Modifier.clickable(onClick = onBack))
        items.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Image(painterResource(item.iconRes), null, Modifier.size(32.dp))
                Text(stringResource(item.titleRes), Modifier.weight(1f))
                Text(item.content + " " + stringResource(item.unitRes))
            }
        }
        onUpgrade?.let { Text(stringResource(R.string.vip_upgrade_title), Modifier.clickable(onClick = it)) }
    }
}
