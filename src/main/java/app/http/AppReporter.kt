package app.http

import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * The app's event sink: library and feature code report named events (and errors) here, and App
 * plugs in the listeners that forward them to analytics. A null listener drops the report.
 */
object AppReporter {

    lateinit var application: Application
        private set

    /** Receives (context, event name, params) for each reported event. */
    @JvmField
    @Volatile
    var eventListener: ((Context, String, Bundle?) -> Unit)? = null

    /** Receives (context, error name, params) for each reported error. */
    @JvmField
    @Volatile
    var errorListener: ((Context, String, Bundle?) -> Unit)? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
    }
}
