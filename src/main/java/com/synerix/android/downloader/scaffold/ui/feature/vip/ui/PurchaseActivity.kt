package com.synerix.android.downloader.scaffold.ui.feature.vip.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.VipViewModel2
import app.navigation.MainIntentFactory
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Host of the purchase (paywall) screen, opened with extra `key_page_from` by the splash and
 * ActionRouter.openPurchase. It creates the screen's VipViewModel2 (plans, entitlements, loading
 * state); the screen's content and its purchase flow come in with the purchase job. Opened by the
 * splash, closing it goes on to the main screen.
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
        Box(Modifier.fillMaxSize()) {
            IconButton(onClick = { closePage(this@PurchaseActivity) }, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close))
            }
            Text(stringResource(R.string.unlock_all_features), Modifier.align(Alignment.Center).padding(16.dp))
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
