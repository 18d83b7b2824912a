package theme

import app.darktheme.DownloaderColorScheme

/** The colours a themed screen is drawn in: one of the app's colour schemes. */
class ThemeColors(val scheme: DownloaderColorScheme)
