package com.synerix.android.downloader.scaffold.ui.feature.history

import androidx.compose.ui.graphics.Color
import app.darktheme.DownloaderColorScheme

/** The background of a full page (the private folder's lock) in the colour scheme. */
fun pageBackground(colors: DownloaderColorScheme): Color = colors.activityBg
