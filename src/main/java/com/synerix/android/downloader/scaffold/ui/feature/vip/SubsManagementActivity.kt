package com.synerix.android.downloader.scaffold.ui.feature.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.purchase.vip.PurchaseFacade
import app.subscription.SubsRestoreCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lanrimex.twitter.videoindir.savegif.twdown.R
import java.net.URLEncoder

/**
 * Subscription management screen, opened from the drawer (no extras). Restoring purchases sets
 * isRestoring; from then on the screen closes as soon as the billing data holds an entitlement.
 */
class SubsManagementActivity : AppCompatActivity() {
    /** Set by the restore action before it refreshes the purchases; never reset. */
    @JvmField
    var isRestoring = false

    /** The screen closes on an entitlement only once a restore has started. */
    val closeOnEntitlement: Boolean
        get() = isRestoring

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SubsOptions(onBack = ::finish, onRestore = {
                lifecycleScope.launch(Dispatchers.IO) { SubsRestoreCoroutine(this@SubsManagementActivity).run() }
            })
        }
        lifecycleScope.launch {
            PurchaseFacade.getBillingManager().entitlementFlow.collect { updated ->
                // A null wrapper never closes the screen.
                if (closeOnEntitlement && updated != null && updated.hasEntitlement()) finish()
            }
        }
    }

    companion object {
        /** Index of the tab the screen opens on. */
        const val EXTRA_TAB_INDEX = 0

        /** Encodes one query parameter value of the management page URL as UTF-8. */
        @JvmStatic
        fun encodeParam(value: String): String = URLEncoder.encode(value, "UTF-8")
    }
}

@Composable
private fun SubsOptions(onBack: () -> Unit, onRestore: () -> Unit) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.subscription_management), Modifier.clickable(onClick = onBack))
        Text(stringResource(R.string.restore_purchases), Modifier.fillMaxWidth().clickable(onClick = onRestore))
    }
}
