package com.synerix.android.downloader.scaffold.ui.feature.vip.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.actions.VipViewModel

/**
 * Host of the upgrade-subscription screen, opened with extra "from" (the settings drawer,
 * UiActionTask kind 13; the VIP member center). It creates the screen's VipViewModel; the
 * screen's content (app.actions.VipCompose*) and its purchase flow come in with that screen.
 */
class VipUpgradeActivity : ComponentActivity() {
    val viewModelLazy = viewModels<VipViewModel>()

    /** Where the screen was opened from (the "from" extra), "" when not given. */
    var source = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra("from").orEmpty()
        viewModelLazy.value
    }
}
