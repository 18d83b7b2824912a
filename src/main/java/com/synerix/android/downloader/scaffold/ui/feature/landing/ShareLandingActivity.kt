package com.synerix.android.downloader.scaffold.ui.feature.landing

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.navigation.MainIntentFactory

/** The share target: hands the shared text (its extras and data) on to the main screen and closes. */
class ShareLandingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = MainIntentFactory.create(null, this)
        main.putExtras(intent?.extras ?: Bundle())
        intent?.data?.let { main.data = it }
        startActivity(main)
        finish()
    }
}
