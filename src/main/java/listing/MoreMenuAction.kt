package listing

import app.analytics.PlayerAnalyticsTracker

/** The player toolbar's more button (kind 7): the click is reported, then the more-menu opens. */
class MoreMenuAction(val onMoreClick: () -> Unit, val analyticsHelper: PlayerAnalyticsTracker, val kind: Int) : () -> Unit {
    override fun invoke() {
        analyticsHelper.trackMoreFunctionClick("player")
        onMoreClick()
    }
}
