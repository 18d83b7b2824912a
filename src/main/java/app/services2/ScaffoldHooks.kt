package app.services2

import android.content.Context
import android.os.Bundle
import app.analytics3.Analytics

/**
 * The event hooks App plugs into AppReporter and the parse module: each forwards the reported
 * event and its params to Analytics.
 * 0 -> AppReporter.eventListener, 1 -> AppReporter.errorListener,
 * 11 -> AppReporter.eventListener once the family ads are set up, 12 -> the parse module's hook.
 */
class ScaffoldHooks(val kind: Int) : (Context, String, Bundle?) -> Unit {

    override fun invoke(context: Context, name: String, params: Bundle?) {
        Analytics.logEvent(name, params)
    }
}
