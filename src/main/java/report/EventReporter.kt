package report

import android.os.Bundle
import app.analytics3.Analytics
import app.parser.ModuleConfig

/**
 * Sends the spider parsers' events through the parse module's event hook (ModuleConfig), or straight
 * to analytics before App has set it: the "event_name" entry names the event, the other non-null
 * entries become its params.
 */
class EventReporter {

    fun report(params: Map<String, Any?>) {
        val name = params["event_name"] as? String ?: return
        val bundle = Bundle()
        for ((key, value) in params) {
            if (key != "event_name" && value != null) {
                bundle.putString(key, value.toString())
            }
        }
        val hook = ModuleConfig.eventHook
        val application = ModuleConfig.application
        if (hook != null && application != null) {
            hook(application, name, bundle)
        } else {
            Analytics.logEvent(name, bundle)
        }
    }

    /** A result event: the params already name success or failure. */
    fun reportResult(success: Boolean, params: Map<String, Any?>) {
        report(params + ("success" to success))
    }
}
