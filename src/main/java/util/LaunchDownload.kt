package util

import actions.ActionRouter
import android.content.Context
import app.router.Router
import app.ui.common.UiAction

/** Hands a batch-download action to the app's router (ActionRouter), which enqueues the downloads. */
fun launchDownload(router: Router, context: Context, action: UiAction) {
    (router as ActionRouter).route(context, action) {}
}
