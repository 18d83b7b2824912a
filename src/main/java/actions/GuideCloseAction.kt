package actions

import androidx.compose.runtime.MutableIntState
import app.analytics.PlayerAnalyticsTracker

/**
 * Kind 8 of the merged lambda class the compiled guide top bar (app.guide.GuidePagerContent) builds
 * under the name ActionRouter: its close icon ends the guide through the listener with the page
 * shown, the tracker and skipped = true (ActionDispatcher kind 3's order).
 */
fun ActionRouter(listener: (Any?, Any?, Any?) -> Any?, tracker: PlayerAnalyticsTracker, currentPage: MutableIntState, kind: Int): () -> Any? {
    require(kind == 8) { "actions.ActionRouter kind $kind is not built" }
    return { listener(currentPage.intValue, tracker, true) }
}
