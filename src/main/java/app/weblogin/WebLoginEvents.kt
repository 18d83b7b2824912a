package app.weblogin

import app.promo.banner.EventCollector
import com.synerix.android.downloader.scaffold.ui.feature.weblogin.WebLoginActivity

/**
 * Handles each page-finished event of the login WebView (EventCollector kind 8: log it, recheck
 * the login state, close the screen once signed in). Suspends until the activity's scope ends.
 */
suspend fun WebLoginActivity.runWebLogin(viewModel: WebLoginViewModel) {
    viewModel.events.collect(EventCollector(this, 8))
}
