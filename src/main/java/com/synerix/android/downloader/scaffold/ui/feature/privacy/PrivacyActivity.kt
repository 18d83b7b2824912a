package com.synerix.android.downloader.scaffold.ui.feature.privacy

import androidx.activity.ComponentActivity

/**
 * Host of the privacy page opened from the home screen (app.promo.banner.UiActionFunction 23). Its
 * links are app.privacy.PrivacyLinkAction; the page content is not in the build yet.
 */
class PrivacyActivity : ComponentActivity()
