package app.analytics

import androidx.compose.runtime.staticCompositionLocalOf

/** The event helper the history screen's items report their clicks through (variant 0 logs). */
val LocalAnalyticsReporter = staticCompositionLocalOf { PlayerAnalyticsTracker(0) }
