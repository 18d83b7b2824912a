package analytics

import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics3.Analytics

/**
 * Logs the events of the download guide and the parse result sheet.
 */
class ScreenTracker {
    fun trackGuideShown() = Analytics.logEvent("guide_page_show")

    fun trackResultShown() = Analytics.logEvent("parse_result_show")

    fun trackRewardDownloadClick() = Analytics.logEvent("parse_result_reward_download_click")
}

val LocalScreenTracker = staticCompositionLocalOf { ScreenTracker() }
