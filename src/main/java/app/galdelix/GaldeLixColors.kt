package app.galdelix

import androidx.compose.ui.graphics.Color
import app.darktheme.DownloaderColorScheme

// The app colour scheme (defaultSchemeProvider) under the batch dialog's names.

internal val DownloaderColorScheme.textPrimary: Color
    get() = dialogMainText

internal val DownloaderColorScheme.textSecondary: Color
    get() = dialogSubTextColor

internal val DownloaderColorScheme.border: Color
    get() = buttonBorder
