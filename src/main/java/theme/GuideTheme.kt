package theme

import app.darktheme.DownloaderColorScheme
import app.darktheme.defaultScheme

/** The guide's theme: its default is the app's default colour scheme. */
object GuideTheme {
    @JvmStatic
    fun getDefault(): DownloaderColorScheme = defaultScheme()
}
