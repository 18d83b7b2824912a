package app.events

import android.content.Context
import android.os.Bundle
import app.analytics3.AnalyticsSetup
import app.config2.RemoteConfigManager2

/**
 * The parse module's analytics: feature switches and the event sink.
 */
object EventTracker {

    /** A tracking switch, read from remote config under its own name; off unless configured. */
    @JvmStatic
    fun isEnabled(flag: String): Boolean = RemoteConfigManager2.getBoolean(flag)

    /** Hands the event to the hook App gave the parse module; dropped while none is set. */
    @JvmStatic
    fun logEvent(eventName: String, params: Bundle?) {
        val context = AnalyticsSetup.context ?: return
        @Suppress("UNCHECKED_CAST")
        val hook = AnalyticsSetup.tracker as? (Context, String, Bundle?) -> Unit ?: return
        hook(context, eventName, params)
    }
}
