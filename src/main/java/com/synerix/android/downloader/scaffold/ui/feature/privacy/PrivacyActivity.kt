package com.synerix.android.downloader.scaffold.ui.feature.privacy

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import app.privacy.PrivacyLinkAction

/**
 * Host of the privacy page (the drawer's privacy entry, app.promo.banner.UiActionFunction 23): back
 * closes it, and its links open the policy pages in the web page screen (PrivacyLinkAction 0 the
 * privacy policy, 1 the terms of use, 2 the user agreement).
 */
class PrivacyActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PrivacyPage(
                Modifier,
                { finish() },
                PrivacyLinkAction(this, 0),
                PrivacyLinkAction(this, 1),
                PrivacyLinkAction(this, 2),
            )
        }
    }
}
