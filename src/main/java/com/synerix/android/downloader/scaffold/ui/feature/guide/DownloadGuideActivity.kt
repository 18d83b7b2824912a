package com.synerix.android.downloader.scaffold.ui.feature.guide

import androidx.activity.ComponentActivity

/**
 * Host of the download how-to guide opened from the home screen (app.promo.banner.UiActionFunction
 * 16). The guide pager content (app/guide) is not in the build yet.
 */
class DownloadGuideActivity : ComponentActivity()
