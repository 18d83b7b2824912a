package com.synerix.android.downloader.scaffold.ui.feature.splash

import androidx.activity.ComponentActivity

/**
 * The launcher screen's host. Its startup flow (billing wait, ads, then the paywall or the main
 * screen) comes in with the launcher.
 */
class SplashActivity : ComponentActivity() {

    companion object {
        @JvmField
        var stableFlags = 0
    }
}
