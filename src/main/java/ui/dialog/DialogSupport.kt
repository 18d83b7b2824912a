package ui.dialog

import app.darktheme.DownloaderColorScheme
import app.darktheme.darkScheme
import app.darktheme.defaultScheme
import app.darktheme.defaultSchemeProvider
import app.services2.ServiceLocator
import app.storage2.FeedbackReporter

/** The colour scheme the dialogs' content reads (the app's downloader colour scheme). */
val LocalColorScheme get() = defaultSchemeProvider

/** The app's light and dark colour schemes. */
class ThemeColorSchemes(val light: DownloaderColorScheme, val dark: DownloaderColorScheme)

fun ServiceLocator.themeColors(): ThemeColorSchemes = ThemeColorSchemes(defaultScheme(), darkScheme())

private val feedbackReporterLazy = lazy { FeedbackReporter() }

/** The reporter of downloads the user says are not correct. */
val ServiceLocator.feedbackReporter: Lazy<FeedbackReporter>
    get() = feedbackReporterLazy
